/*
 * Animates listState back to its first item when a sport is selected.
 */
package cyrofen

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemEffect(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
