package app.ui.nav

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class, ExperimentalFoundationApi::class)
suspend fun PagerStatePersister(
    state: PagerState,
    onChange:(PagerState)->Unit
) {
    // onChange runs only after 300 ms without a new emission. Collection never completes on its
    // own and ends only when the caller is cancelled.
    // The position is read inside the snapshot, so every scroll emits a new value.
    snapshotFlow { state.currentPage to state.currentPageOffsetFraction }
        .debounce(300L)
        .collect {
            onChange.invoke(state)
        }
}
