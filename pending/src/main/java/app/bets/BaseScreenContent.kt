package app.bets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.AppEvent
import app.state.BetsState.BetsViewState

@Composable
internal fun BaseScreenContent(state: BetsViewState, onEvent: (AppEvent) -> Unit) {
    // Fills the available size and passes state and events straight to BetsContent.
    BetsContent(modifier = Modifier.fillMaxSize(), state = state, onEvent = onEvent)
}
