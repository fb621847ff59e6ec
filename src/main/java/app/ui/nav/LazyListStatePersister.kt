package app.ui.nav

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
suspend fun LazyListStatePersister(
    state: LazyListState,
    onChange:(LazyListState)->Unit
) {
    // onChange waits for 300 ms with no new emission. This call suspends until the calling
    // coroutine is cancelled.
    // The position is read inside the snapshot, so every scroll emits a new value.
    snapshotFlow { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }
        .debounce(300L)
        .collect {
            onChange.invoke(state)
        }
}
