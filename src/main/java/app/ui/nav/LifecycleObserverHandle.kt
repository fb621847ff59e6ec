/*
 * Serves as a DisposableEffect result that removes its observer from the owner's lifecycle when
 * the effect is disposed.
 */
package app.ui.nav

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverHandle(
    val lifecycleOwner: LifecycleOwner,
    observer: LifecycleStateObserver,
) : DisposableEffectResult {
    val observer: LifecycleEventObserver = observer

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
