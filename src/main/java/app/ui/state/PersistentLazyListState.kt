package app.ui.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.nav.LazyListStatePersister

/**
 * A list state that starts at the saved position and hands itself to [persistLazyListState] each
 * time the list has stood still for a moment at a new position, so the caller can save it.
 */
@Composable
fun rememberPersistentLazyListState(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    persistLazyListState: (LazyListState) -> Unit,
): LazyListState {
    val state = rememberLazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset)
    LaunchedEffect(state) {
        LazyListStatePersister(state, persistLazyListState)
    }
    return state
}
