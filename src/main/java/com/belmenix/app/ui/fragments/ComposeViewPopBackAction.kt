/*
 * Pops the top destination from composeView's nav controller; My Bets passes it as the screen's
 * back action.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

/**
 * MyBetsFragment - Pop back handler wrapper
 */
class ComposeViewPopBackAction(
    private val composeView: ComposeView
) : () -> Unit {
    override fun invoke() {
        Navigation.findNavController(composeView).popBackStack()
    }
}
