/*
 * Pops the top destination from composeView's nav controller; the ComposeSlots web screen calls it
 * on dismiss.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

/**
 * ComposeSlotsFragment - Pop back handler wrapper
 */
class ComposeViewPopBackAlternateAction(
    private val composeView: ComposeView
) : () -> Unit {
    override fun invoke() {
        Navigation.findNavController(composeView).popBackStack()
    }
}
