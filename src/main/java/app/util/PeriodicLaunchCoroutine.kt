package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.runPeriodically(periodMillis: Long, block: suspend () -> Unit) {
	// A non-positive period runs the block once and returns instead of looping.
	if (periodMillis <= 0L) {
		block()
		return
	}
	while (isActive) {
		block()
		delay(periodMillis)
	}
}
