/*
 * Binds a PagerState to a callback so that invoking this no-argument function passes that state.
 */
package app.ui.nav

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class PagerStateCallback(
    private val callback: (PagerState) -> Unit,
    private val state: PagerState
) : Function0<Unit> {
    override fun invoke() {
        callback.invoke(state)
    }
}
