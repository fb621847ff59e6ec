/*
 * Acts once on the state's current side effect. For NavCommand.PopBack it pops the back stack when
 * a controller is present, then sends the command's finishEvent whether or not a controller
 * exists. Other commands are only logged, and a null side effect does nothing.
 */
package app.ui.tickets

import androidx.navigation.NavController
import app.event.AppEvent
import app.logging.AppLog
import app.ui.nav.NavCommand
import app.viewmodels.InboxViewModel

class InboxSideEffectCollector(
    val state: InboxViewModel.InboxScreenState,
    private val navController: NavController?,
    private val onEvent: (AppEvent) -> Unit
) {


    fun collect() {
        state.sideEffect?.let {
            when (it) {
                is NavCommand.PopBack -> {
                    navController?.popBackStack()
                    onEvent(it.finishEvent)
                }

                else -> {
                    AppLog.log("$it side effect not implemented yet in SettingsScreen.")
                }
            }
        }
    }
}
