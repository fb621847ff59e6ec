/*
 * Logs the message of the error's cause, printed as null when absent, and resumes the waiting
 * coroutine with false to report a failed start.
 */
package app.models

import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConnectionFailureHandler(private val continuation: Continuation<Boolean>) : Consumer<Throwable> {
    override fun accept(err: Throwable) {
        app.logging.AppLog.error("Failed to start connection: ${err.cause?.message}")
        continuation.resume(false)
    }
}
