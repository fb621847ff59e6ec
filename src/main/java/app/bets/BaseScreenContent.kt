package app.bets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.AppEvent
import app.viewmodels.BetsViewModel.BetsViewState
import com.belmenix.app.betting.BetsScreen

@Composable
internal fun BaseScreenContent(state: BetsViewState, onEvent: (AppEvent) -> Unit) {
    // Fills the available size and passes state and events straight to BetsScreen.
    BetsScreen(modifier = Modifier.fillMaxSize(), viewState = state, event = onEvent)
}
