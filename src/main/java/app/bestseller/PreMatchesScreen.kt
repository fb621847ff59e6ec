/*
 * Draws the pre-matches screen. On every resume it sends a reload event upward. It carries out
 * one-shot side effects from the state, either a snackbar or an activity launch, and then tells
 * the caller that the effect is finished. The list body comes from BestsellerListContent inside
 * BaseScreen, which also receives the error, loading and snackbar state.
 */
package app.bestseller

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.event.ReloadOnScreenResume
import app.event.AppEvent
import app.ui.card.ShowConfiguration
import app.ui.nav.NavCommand
import app.ui.dialog.BaseScreen
import app.ui.nav.observeLifecycle
import app.viewmodels.PreMatchesBaseViewModel.PreMatchesScreenState
import app.logging.AppLog

@Composable
fun PreMatchesScreen(
    modifier: Modifier = Modifier,
    state: PreMatchesScreenState,
    config: ShowConfiguration = ShowConfiguration(),
    onViewEvent: (AppEvent) -> Unit,
    onSideEffectEnd: () -> Unit
) {
    // Sends ReloadOnScreenResume from the onResume callback, so returning to the screen asks the
    // view model to refresh.
    observeLifecycle(
        onResume = {
            onViewEvent(ReloadOnScreenResume)
        }
    )

    // remember keeps one SnackbarHostState across recompositions, so a snackbar being shown is not
    // lost when the state changes.
    val snackBarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Keyed on sideEffect, the effect restarts only when a different command arrives; a null value
    // does nothing.
    LaunchedEffect(state.sideEffect) {
        state.sideEffect?.let {
            when (it) {
                is NavCommand.ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed, so onSideEffectEnd
                    // below runs only after a Long snackbar has closed.
                    snackBarHostState.showSnackbar(it.text, duration = SnackbarDuration.Long)
                }

                is NavCommand.StartActivity -> {
                    val newIntent = Intent(context, it.activity).apply {
                        putExtras(it.args)
                    }

                    context.startActivity(newIntent)
                }

                else -> AppLog.log("Unknown SideEffect Command ${it}")
            }

            // Reports completion so the caller can clear sideEffect; without this, an equal
            // command could not fire the effect again.
            onSideEffectEnd()
        }
    }

    BaseScreen(onViewEvent ,modifier, errorData = state.errorData, showLoading = state.isLoading, snackBarHostState = snackBarHostState) {
        LazyColumn(
            Modifier.fillMaxSize(),
            content = BestsellerListContent(
                screenState = state,
                onEvent = onViewEvent,
                listState = config
            )
        )
    }
}
