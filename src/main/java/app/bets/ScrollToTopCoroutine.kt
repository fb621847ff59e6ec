/*
 * Suspend helper that moves the held LazyListState straight to item 0, without animation.
 */
package app.bets

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToTopCoroutine(
    private val scrollState: LazyListState,
) {
    suspend fun run(scope: CoroutineScope) {
        scrollState.scrollToItem(0)
    }
}
