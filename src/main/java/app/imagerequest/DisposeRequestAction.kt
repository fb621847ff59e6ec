/*
 * Tears down the manager's current request by cancelling its job and removing its target and
 * delegate as lifecycle observers.
 */
package app.imagerequest

import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope

internal class DisposeRequestAction(private val viewManager: ViewTargetRequestManager) {
    fun dispose(scope: CoroutineScope)
    {
        val delegate = viewManager.delegate

        // Dispose this request.
        if (delegate != null) {
            delegate.job.cancel()
            val target = delegate.target
            if (target is LifecycleObserver) {
                delegate.lifecycle.removeObserver(target)
            }
            delegate.lifecycle.removeObserver(delegate)
        }
        // Cleared even when no delegate was set, so a later view attach finds nothing to restart.
        viewManager.delegate = null
    }
}
