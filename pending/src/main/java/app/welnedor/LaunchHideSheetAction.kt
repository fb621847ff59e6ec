package app.welnedor

import androidx.compose.material3.m8_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchHideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: m8_2,
    private val onHidden: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val sheetScope = scope
        val hideState = sheetState
        // onHidden runs once this job ends, whether it completes, fails or is cancelled.
        val job = sheetScope.launch {
            hideState.a()
        }
        val onErrorAction = InvokeOnError(onHidden)
        // Runs at once if the job has already completed.
        job.invokeOnCompletion(onErrorAction)
    }
}
