/*
 * Applies queued updates from screenLoader to _screenData one at a time until the queue is empty
 * or the scope is cancelled, then clears mergeScreensObservalbe.
 */
package app.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

private suspend fun BetsViewModel.betsMergerCoroutine(scope: CoroutineScope) {
    while (screenLoader.isNotEmpty() && scope.isActive) {
        screenLoader.poll()?.let {
            _screenData.update(it)
        }
    }
    mergeScreensObservalbe.set(null)
}
