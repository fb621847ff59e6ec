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

/**
 * A coroutine body, for `launch(block = ...)`, that runs [block] every [periodMillis] until its
 * scope is cancelled.
 */
class PeriodicLaunchCoroutine(
	private val periodMillis: Long,
	private val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = scope.runPeriodically(periodMillis, block)
}
