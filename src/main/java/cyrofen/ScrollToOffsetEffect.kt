/*
 * Animates listState by offset pixels from its current position; a negative value scrolls
 * backward.
 */
package cyrofen

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun ScrollToOffsetEffect(listState: LazyListState, offset: Float) {
    listState.animateScrollBy(offset)
}
