/*
 * Shows the live betting screen from the live view model's screen state, collected so each new
 * value recomposes it. The screen gets the nav controller found from the compose view, sends its
 * events to LiveEventHandler and sends side-effect completion to LiveClearAction.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import cyrofen.LiveBetScreen

internal class LiveContent(private val view: ComposeView, private val fragment: LiveFragment) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        val state = fragment.viewModel.screenState.collectAsState()
        LiveBetScreen(
            modifier = Modifier.fillMaxSize(),
            navController = view.findNavController(),
            state = state.value,
            onViewEvent = LiveEventHandler(view, fragment),
            onSideEffectEnd = LiveClearAction(fragment),
        )
    }
}
