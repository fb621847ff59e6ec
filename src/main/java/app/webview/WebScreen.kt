/*
 * Renders a web page screen inside BaseScreen and turns the one-shot navigation command carried in
 * WebScreenState into real actions. Each new non-null sideEffect is dispatched by a
 * LaunchedEffect, and then its finishEvent is sent through onEvent. Lifecycle resumes, view events
 * and WebView actions leave through callbacks. The incoming state drives loading, errors, dialogs
 * and the optional navigation button row.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import app.deeplink2.DeeplinkHandler
import app.ui.dialog.BaseScreen
import app.event.AppEvent
import app.event.WebEvent2.ScreenResume
import app.ui.nav.NavCommand
import app.ui.nav.observeLifecycle

@Composable
internal fun WebScreen(
    modifier: Modifier = Modifier,
    state: WebScreenState,
    pageListener: (pageId: Int, args: Bundle?) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
    onEvent: (AppEvent) -> Unit = {},
    onWebViewEvent: (WebViewAction) -> Unit = {},
) {
    val context = LocalContext.current
    observeLifecycle(
        onResume = { onEvent(ScreenResume) }
    )

    // Remembered so the same host survives recomposition; BaseScreen displays it and the
    // ShowSnackBar branch suspends on it until the snackbar is dismissed.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on sideEffect, so the block restarts only when the command changes from the previous
    // key, and the same command left in state is not replayed on recomposition.
    LaunchedEffect(state.sideEffect) {
        // A null command means nothing is pending, so no navigation runs and no finish event is
        // sent.
        state.sideEffect?.let { sideEffect ->
            when (sideEffect) {
                is NavCommand.NavigateToDestination -> pageListener(sideEffect.destinationId, sideEffect.args)
                is NavCommand.StartActivity -> {
                    // The command's arguments are copied into the explicit intent's extras before
                    // the activity is launched.
                    Intent(context, sideEffect.activity).apply {
                        putExtras(sideEffect.args)
                    }.let(context::startActivity)
                }

                is NavCommand.StartIntent -> context.startActivity(sideEffect.intent)
                is NavCommand.OpenUrl -> Intent(Intent.ACTION_VIEW).apply {
                    // Sent as ACTION_VIEW so the system picks an app that can handle the parsed
                    // URL.
                    data = Uri.parse(sideEffect.url)
                }.let(context::startActivity)
                is NavCommand.PopBack -> onDismiss()
                is NavCommand.ShowSnackBar -> snackbarHostState.showSnackbar(sideEffect.text)
                is NavCommand.OpenUri -> DeeplinkHandler.handleUri(sideEffect.uri, context, pageListener)
            }

            // Report the side effect as handled
            onEvent(sideEffect.finishEvent)
        }
    }

    BaseScreen(
        onViewEvent = onEvent,
        modifier = modifier,
        errorData = state.error,
        config = state.dialogConfig,
        showLoading = state.webViewState.loading,
        snackBarHostState = snackbarHostState,
        ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IwWebView(
                modifier = Modifier.fillMaxWidth().clipToBounds(),
                webViewState = state.webViewState,
                onPageFinished = { _, restored -> onWebViewEvent(WebViewAction.OnWebViewCreated(restored)) },
                onCreated = { onWebViewEvent(WebViewAction.OnWebViewDisposed) },
                onAction = onWebViewEvent,
            )
            // The navigation button row is drawn below the WebView only while navButtonState marks
            // it visible.
            if (state.webViewState.navButtonState.buttonRowVisible) {
                drawNavButtons(
                    modifier = Modifier.fillMaxWidth(),
                    navButtonState = state.webViewState.navButtonState,
                    onAction = onWebViewEvent,
                )
            }
        }

    }
}
