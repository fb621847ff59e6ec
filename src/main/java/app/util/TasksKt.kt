/*
 * Suspends until a Play services Task finishes, then returns its result, rethrows its exception,
 * or cancels the coroutine if the task was cancelled. A task that has already completed is
 * answered at once, without suspending.
 */
package app.util

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
	if (isComplete) {
		exception?.let { throw it }
		return if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result
	}
	
	return suspendCancellableCoroutine { cont ->
		addOnCompleteListener {
			val e = exception
			if (e == null) {
				if (isCanceled) cont.cancel() else cont.resume(result)
			} else {
				cont.resumeWithException(e)
			}
		}
	}
}
