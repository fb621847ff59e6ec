/*
 * Registers a lifecycle observer with the current LifecycleOwner while this composable is in
 * composition, and removes it when the effect is disposed. The six callbacks are wrapped as State
 * objects, so the observer is built once per owner yet still reaches the latest lambdas.
 * LifecycleObserverHandle is the effect result that unregisters the observer.
 */
package app.ui.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun observeLifecycle(
    onCreate: () -> Unit = { },
    onStart: () -> Unit = { },
    onResume: () -> Unit = { },
    onPause: () -> Unit = { },
    onStop: () -> Unit = { },
    onDestroy: () -> Unit = { },
) {
    // 使用rememberUpdatedState保证每次传入不同effect时 effect内的生命周期调用都会使用到前端传入的参数
    val currentOnCreate = rememberUpdatedState(onCreate)
    val currentOnStart = rememberUpdatedState(onStart)
    val currentOnResume = rememberUpdatedState(onResume)
    val currentOnPause = rememberUpdatedState(onPause)
    val currentOnStop = rememberUpdatedState(onStop)
    val currentOnDestroy = rememberUpdatedState(onDestroy)

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner: if the owner changes, dispose removes the old observer and a new
    // one is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleStateObserver(
            currentOnCreate,
            currentOnStart,
            currentOnResume,
            currentOnPause,
            currentOnStop,
            currentOnDestroy,
        )
        // 新增时立刻调用observer初始化状态
        lifecycleOwner.lifecycle.addObserver(observer)
        // Returned as the effect result, so dispose runs when the composable leaves composition or
        // the key changes.
        LifecycleObserverHandle(lifecycleOwner, observer)
    }
}
