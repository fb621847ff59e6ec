package app.ui.nav

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Calls the callback that matches each lifecycle event. The callbacks are read at event time,
 * so the latest ones passed to [observeLifecycle] are the ones called.
 */
class LifecycleStateObserver(
    private val onCreate: State<() -> Unit>,
    private val onStart: State<() -> Unit>,
    private val onResume: State<() -> Unit>,
    private val onPause: State<() -> Unit>,
    private val onStop: State<() -> Unit>,
    private val onDestroy: State<() -> Unit>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate.value()
            Lifecycle.Event.ON_START -> onStart.value()
            Lifecycle.Event.ON_RESUME -> onResume.value()
            Lifecycle.Event.ON_PAUSE -> onPause.value()
            Lifecycle.Event.ON_STOP -> onStop.value()
            Lifecycle.Event.ON_DESTROY -> onDestroy.value()
            Lifecycle.Event.ON_ANY -> Unit
        }
    }
}
