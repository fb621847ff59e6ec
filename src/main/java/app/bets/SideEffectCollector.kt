/*
 * Builds a suspending block that carries out the view state's pending side-effect command. The
 * command either shows a snackbar, starts an activity, or, for any other command, writes a log
 * line. Afterwards the block sends the command's finishEvent. When no command is pending, it does
 * nothing and sends no event.
 */
package app.bets

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.event.AppEvent
import app.logging.AppLog as AppLogger
import app.viewmodels.BetsViewModel.BetsViewState
import app.ui.nav.NavCommand
import kotlinx.coroutines.CoroutineScope

internal fun SideEffectCollector(
        state: BetsViewState,
        snackbarState: SnackbarHostState,
        context: Context,
        onEvent: (AppEvent) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val command = state.sideEffectCommand
    if (command != null) {
        // showSnackbar suspends until the snackbar is dismissed, so the finish event is sent only
        // after that.
        when (command) {
            is NavCommand.ShowSnackBar ->
                snackbarState.showSnackbar(command.text, duration = SnackbarDuration.Long)
            is NavCommand.StartActivity -> {
                val intent = Intent(context, command.activity)
                intent.putExtras(command.args)
                context.startActivity(intent)
            }
            else -> AppLogger.log("Unknown SideEffect Command $command")
        }
        // Report the command as handled.
        onEvent(command.finishEvent)
    }
}
