package app.bets

import androidx.compose.foundation.lazy.LazyListState
import app.event.AppEvent
import app.event.SportEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun EventHandler(
        scope: CoroutineScope,
        onEvent: (AppEvent) -> Unit,
        listState: LazyListState
): (AppEvent) -> Unit = { e ->
    // Scroll back to the top before passing the event on.
    if (e is SportEvent.SelectNowSport) {
        // The scroll runs in a launched coroutine, so onEvent is usually called before the scroll
        // completes.
        scope.launch {
            listState.scrollToItem(0)
        }
    }
    onEvent(e)
}
