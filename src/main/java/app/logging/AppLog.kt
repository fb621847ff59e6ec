package app.logging

import android.util.Log

/**
 * The app's logger; every call writes one line to android.util.Log under the tag "AppLog".
 * [logger], [debugLogger] and [instance] are this same object, so `AppLog.log(...)` and
 * `AppLog.logger.log(...)` do the same thing. Messages with [debug] args are formatted with
 * String.format first.
 */
object AppLog {

    private const val TAG = "AppLog"

    @JvmField
    val logger: AppLog = this

    @JvmField
    val debugLogger: AppLog = this

    @JvmField
    val instance: AppLog = this

    /** Logs [message] at debug level. */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** Logs [message] at debug level; with [args] it is a format string filled with them. */
    fun debug(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    /** Logs [message] at debug level. */
    fun d(message: String = "") {
        Log.d(TAG, message)
    }

    /** Logs [message] at info level. */
    fun info(message: String) {
        Log.i(TAG, message)
    }

    /** Logs [message] at warning level. */
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    /** Logs [message] at error level, with [throwable]'s stack trace when given. */
    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    /** Logs [message] at error level with [throwable]'s stack trace. */
    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    /** Logs [message] at error level. */
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
