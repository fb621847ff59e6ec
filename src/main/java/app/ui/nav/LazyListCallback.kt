/*
 * Binds a LazyListState to a callback so that invoking this passes that state.
 */
package app.ui.nav

import androidx.compose.foundation.lazy.LazyListState

class LazyListCallback(
    private val callback: (LazyListState) -> Unit,
    private val state: LazyListState
) : Function0<Unit> {
    override fun invoke() {
        callback.invoke(state)
    }
}
