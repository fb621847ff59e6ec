/*
 * Builds a handler that reports a list's scroll position as an UpdateScrollPositionEvent.
 */
package app.bets

import androidx.compose.foundation.lazy.LazyListState
import app.event.AppEvent
import app.event.UpdateScrollPositionEvent

/**
 * Sends the first visible item's index and pixel offset under the fixed key SCROLL_KEY_BETS.
 */
internal fun ScrollSaveHandler(onEvent: (AppEvent) -> Unit): (LazyListState) -> Unit = { listState ->
    val event = UpdateScrollPositionEvent(
            "SCROLL_KEY_BETS",
            listState.firstVisibleItemIndex,
            listState.firstVisibleItemScrollOffset
    )
    onEvent(event)
}
