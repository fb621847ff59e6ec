/*
 * Swallows every error-data update, null included, logging only a debug line.
 */
package app.lordalia

import app.error.ErrorData
import app.logging.AppLog

object ErrorScreenIgnorer : (ErrorData?) -> Unit {

    override fun invoke(error: ErrorData?) {
        AppLog.debug("Ignore ErrorScreenUpdate in BottomSheet")
    }
}
