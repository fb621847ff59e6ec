/*
 * Composable that hosts an Android WebView inside Compose. The remembered web client, chrome
 * client and JS bridge each expose an event flow, which is merged with a local flow and forwarded
 * to onAction. Commands from webViewState are applied in a LaunchedEffect keyed on the command and
 * the current view. A command is therefore applied only once webView.value is non-null. Changing
 * isCasinoGame creates a new bridge, which restarts event collection and rebuilds the AndroidView.
 */
package app.webview

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

@Composable
fun IwWebView(
    modifier: Modifier = Modifier,
    webViewState: WebViewState,
    onPageFinished: (WebView, Boolean) -> Unit = PageFinishedNoOp,
    onCreated: (WebView) -> Unit = ViewNoOpListener,
    onAction: (WebViewAction) -> Unit = StateNoOpListener
) {
    // Starts as null. It is passed to the factory and the releaser, and any change to it restarts
    // the command effect.
    val webView = remember {
        mutableStateOf<WebView?>(null)
    }
    val coroutineScope = rememberCoroutineScope()
    val webViewClient = remember { AppWebViewClient() }
    val chromeClient = remember { WebChromeClientImpl() }
    val jsBridge = remember(webViewState.isCasinoGame) {
        IwJsBridgeEventHandlerImpl(
            coroutineScope = coroutineScope,
            isCasino = webViewState.isCasinoGame
        )
    }
    val customEventFlow =
        remember {
            // With no replay, only collectors that are active when an event is emitted receive it.
            // Up to 10 events are buffered past slow collectors. After that, emit suspends and
            // tryEmit returns false.
            MutableSharedFlow<WebViewAction>(
                replay = 0,
                extraBufferCapacity = 10,
                onBufferOverflow = BufferOverflow.SUSPEND
            )
        }
    // Rebuilt only when one of its sources changes, so recompositions do not give the collector a
    // new flow.
    val mergedEvents = remember(webViewClient, chromeClient, jsBridge, customEventFlow) {
        merge(
            webViewClient.eventFlow,
            chromeClient.eventFlow,
            jsBridge.eventFlow,
            customEventFlow
        )
    }
    // Collection is launched in this effect's own scope. It is therefore cancelled when the
    // effect restarts or IwWebView leaves composition.
    LaunchedEffect(webViewClient, chromeClient, jsBridge) {
        CommandCollector(scope = this, states = mergedEvents, onAction = onAction).start()
    }
    // Runs once for each distinct command and view pair. A command that arrives before the view
    // exists is applied when webView.value changes. A command equal to the previous one does not
    // rerun the effect.
    LaunchedEffect(webViewState.webViewCommands, webView.value) {
        webViewState.webViewCommands
            ?.let { command ->
                webView.value?.let { inWebView ->
                    CommandHandler(onAction = onAction, customEvents = customEventFlow).invoke(
                        targetWebView = inWebView,
                        command = command
                    )
                }
            }
    }
    BoxWithConstraints(modifier = modifier) {
        // A bounded constraint maps to MATCH_PARENT and an unbounded one to WRAP_CONTENT. For
        // example, inside a vertical scroll the height is unbounded, so it becomes WRAP_CONTENT.
        val params = FrameLayout.LayoutParams(
            if (constraints.hasBoundedWidth) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT,
            if (constraints.hasBoundedHeight) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val fileResultLauncher =
            rememberLauncherForActivityResult(
                ActivityResultContracts.OpenMultipleDocuments(),
                FileChooserResultHandler2(chromeClient)
            )
        // Reassigns the launcher whenever it changes, so the chrome client always holds the
        // current one.
        LaunchedEffect(chromeClient, fileResultLauncher) {
            FileChooserResultHandler(
                chromeClient = chromeClient,
                fileChooserLauncher = fileResultLauncher
            ).run()
        }
        // A new jsBridge discards the existing view and runs the factory again with the new
        // bridge.
        key(jsBridge) {
            AndroidView(
                factory = {
                    WebViewFactory(
                        layoutParams = params,
                        chromeClient = chromeClient,
                        webViewClient = webViewClient,
                        jsBridge = JsBridge(jsBridge),
                        state = webViewState,
                        onCreated = onPageFinished,
                        webViewHolder = webView,
                        actions = customEventFlow
                    )
                        .invoke(it)
                },
                onRelease = remember(webView, onAction, onCreated) {
                    // The releaser receives the onCreated callback as its onRelease. It is
                    // remembered on the holder and both callbacks, so it is recreated only when
                    // one of those changes.
                    WebViewReleaser(
                        onAction = onAction,
                        onRelease = onCreated,
                        webViewHolder = webView
                    )
                },
                update = { targetView ->
                    targetView.layoutParams = params
                },
            )
        }
    }
}
