/*
 * Acts as a (Float) -> Unit callback that animates listState by the given pixel amount, launching
 * each call in scope so the caller never suspends.
 */
package cyrofen

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollOffsetHandler(
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        scope.launch {
            ScrollToOffsetEffect(
                listState = listState,
                offset = offset
            )
        }
    }
}
