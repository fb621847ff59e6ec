/*
 * Gives a composed screen a no-argument callback that looks up the navigation controller owning
 * the given view and navigates up one level.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

internal class ComposeViewUpdate(
    private val view: ComposeView,
) : Function0<Unit> {

    override fun invoke() {
        Navigation.findNavController(view).navigateUp()
    }
}
