/*
 * Hides the bottom sheet in a coroutine launched on the given scope, then calls onHidden when that
 * job completes, whether the hide finished, failed or was cancelled.
 */
package app.welnedor

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class LaunchHideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onHidden: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val sheetScope = scope
        val hideState = sheetState
        val job = sheetScope.launch {
            hideState.hide()
        }
        val onErrorAction = InvokeOnError(onHidden)
        // The handler is registered after launch; invokeOnCompletion still runs it at once if the
        // job has already finished.
        job.invokeOnCompletion(onErrorAction)
    }
}
