/*
 * Navigates to a destination id with optional arguments and no nav options, through the nav
 * controller that owns composeView.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

/**
 * MyBetsFragment - Navigation handler wrapper
 */
class ComposeViewNavigateAction(
    private val composeView: ComposeView
) : (Int, Bundle?) -> Unit {
    override fun invoke(resId: Int, args: Bundle?) {
        Navigation.findNavController(composeView).navigate(resId, args, null)
    }
}
