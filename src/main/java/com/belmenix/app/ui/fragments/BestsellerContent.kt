/*
 * Renders the pre-match screen from the view model's screen state. View events go to
 * BestsellerEventHandler, and when the screen signals that a side effect has ended,
 * BestsellerClearAction resets that side effect to null.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.bestseller.PreMatchesScreen

internal class BestsellerContent(
    private val view: ComposeView,
    private val fragment: BestsellerFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // collectAsState subscribes to the flow and recomposes this content each time a new screen
        // state is emitted.
        val state = fragment.viewModel.screenState.collectAsState()
        PreMatchesScreen(
            modifier = Modifier.fillMaxSize(),
            state = state.value,
            onViewEvent = BestsellerEventHandler(view, fragment.viewModel),
            onSideEffectEnd = BestsellerClearAction(fragment.viewModel),
        )
    }
}
