/*
 * Drops every navigation command, ignoring it and only logging a debug line.
 */
package app.lordalia

import app.logging.AppLog
import app.ui.nav.NavCommand

object SideEffectIgnorer : (NavCommand) -> Unit {

    override fun invoke(command: NavCommand) {
        AppLog.debug("Ignore SideEffect in BottomSheet")
    }
}
