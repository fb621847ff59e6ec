/*
 * Hosts a screen's content and layers shared UI over it: an error dialog that replaces the content
 * while errorData is set, a centred loading spinner, a bottom snackbar and an optional alert
 * dialog built from config. Navigation commands run as side effects in a coroutine keyed on
 * navCommand. Each handled kind performs its action and then sends its finishEvent through
 * onViewEvent. The snackbar branch first writes the chosen style into snackBarStyle, which
 * StateColorContent reads when the snackbar is drawn, so the colour follows the latest command.
 */
package app.ui.dialog

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belmenix.app.entities.domain.base.DialogConfig
import app.logging.AppLog
import app.error.ErrorData
import app.error.ErrorDialog
import app.ui.nav.NavCommand
import app.ui.nav.NavCommand.ShowSnackBar
import app.ui.nav.NavCommand.StartActivity
import app.ui.nav.NavCommand.StartIntent
import app.event.AppEvent
import app.theme.AppColors

@Composable
fun BaseScreen(
    onViewEvent: (event: AppEvent) -> Unit,
    modifier: Modifier = Modifier,
    navCommand: NavCommand? = null,
    errorData: ErrorData? = null,
    config: DialogConfig? = null,
    showLoading: Boolean = false,
    snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
    content: @Composable BoxScope.() -> Unit,
) {
    val context: Context = LocalContext.current

    // Remembered across recompositions; it starts as Default and keeps the last shown style until
    // another ShowSnackBar replaces it.
    val snackBarStyle = remember { mutableStateOf<ShowSnackBar.SnackBarStyle>(ShowSnackBar.SnackBarStyle.Default) }

    // The effect restarts only when navCommand changes by equality; if it changes while a snackbar
    // is still showing, the running coroutine is cancelled and that command's finishEvent is never
    // sent.
    LaunchedEffect(navCommand) {
        if (navCommand == null) return@LaunchedEffect
        when (navCommand) {
            is ShowSnackBar -> {
                snackBarStyle.value = navCommand.snackBarStyle
                // Suspends until the snackbar is dismissed or its short duration ends, so
                // finishEvent follows the snackbar's removal.
                snackBarHostState.showSnackbar(
                    message = navCommand.text,
                    duration = SnackbarDuration.Short,
                )

                onViewEvent(navCommand.finishEvent)
            }

            is StartActivity -> {
                val intent = Intent(context, navCommand.activity)
                intent.putExtras(navCommand.args)
                context.startActivity(intent)
                onViewEvent(navCommand.finishEvent)
            }

            is StartIntent -> {
                context.startActivity(navCommand.intent)
                onViewEvent(navCommand.finishEvent)
            }

            else -> AppLog.log("$navCommand side effect is ignored in BaseScreen")
        }
    }

    // Children are drawn in order, so the spinner, snackbar and dialog sit above the content or
    // error dialog.
    Box(modifier = modifier) {
        if (errorData != null) {
            ErrorDialog(errorData, onViewEvent, Modifier.fillMaxSize())
        } else {
            content()
        }

        if (showLoading) {
            LoadingIndicator()
        }

        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(color = AppColors.SnackbarContent)
        ) {
            SnackbarHost(
                hostState = snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = StateColorContent(snackBarStyle),
            )
        }

        // The dialog stays up while config is non-null; dismissing it only sends dismissEvent, so
        // closing relies on the caller clearing config.
        config?.let {
            AlertDialog(
                onDismissRequest = { onViewEvent(it.dismissEvent) },
                confirmButton = {
                    Button(onClick = PosButtonAction(onViewEvent, it), content = PosButtonText(it))
                },
                dismissButton = {
                    val negButton = it.negButton
                    if (negButton != null) {
                        // Keyed on both values so the click lambda is rebuilt only when the
                        // callback or button changes; with no negButton the dialog has no dismiss
                        // button.
                        Button(onClick = remember(onViewEvent, negButton) { NegButtonAction(onViewEvent, negButton) }) {
                            Text(negButton.text.unwrap(LocalContext.current))
                        }
                    }
                },
                title = { Text(it.title.unwrap(LocalContext.current)) },
                text = { Text(it.message.unwrap(LocalContext.current)) })
        }
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
    }
}
