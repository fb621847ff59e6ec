package app.ui.state

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.nav.PagerStatePersister

/**
 * A pager state with [pageCount] pages that starts at the saved page and hands itself to
 * [persistLazyListState] each time the pager has stood still for a moment at a new position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberPersistentPagerState(
    initialPage: Int,
    initialPageOffsetFraction: Float,
    pageCount: Int,
    persistLazyListState: (PagerState) -> Unit,
): PagerState {
    val state = rememberPagerState(initialPage, initialPageOffsetFraction) { pageCount }
    LaunchedEffect(state) {
        PagerStatePersister(state, persistLazyListState)
    }
    return state
}
