/*
 * Shows the bets screen from the view model's view state, which is collected as Compose state so
 * the screen recomposes on each new value. The screen's events are sent to BetsEventHandler.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.belmenix.app.betting.BetsScreen

internal class BetsContent(private val view: ComposeView, private val fragment: BetsFragment) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        val state = fragment.viewModel.viewState.collectAsState()
        BetsScreen(
            modifier = Modifier.fillMaxSize(),
            viewState = state.value,
            event = BetsEventHandler(view, fragment),
        )
    }
}
