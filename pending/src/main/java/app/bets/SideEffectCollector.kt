package app.bets

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.event.AppEvent
import app.logging.AppLogger
import app.state.BetsState.BetsViewState
import app.ui.nav.NavCommand
import kotlinx.coroutines.CoroutineScope

internal fun SideEffectCollector(
        state: BetsViewState,
        snackbarState: SnackbarHostState,
        context: Context,
        onEvent: (AppEvent) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val command = state.sideEffect
    if (command != null) {
        // showSnackbar suspends until the snackbar is dismissed or acted on, so the handled event
        // is sent only afterwards. Unknown commands are only logged, but they are still reported
        // as handled.
        when (command) {
            is NavCommand.ShowSnackbar ->
                snackbarState.showSnackbar(command.message, duration = SnackbarDuration.Long)
            is NavCommand.OpenActivity -> {
                val intent = Intent(context, command.activityClass)
                intent.putExtras(command.extras)
                context.startActivity(intent)
            }
            else -> AppLogger.log("Unknown SideEffect Command $command")
        }
        // Report the command as handled.
        onEvent(command.handledEvent)
    }
}
