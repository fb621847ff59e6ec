/*
 * Builds the screen's WebView from a Context. It puts the new view into the shared holder first,
 * so observers see it before configuration finishes. Then it applies layout and settings and wires
 * the chrome client, page client, JavaScript bridge and a download listener that emits to the
 * action flow. Finally it restores any saved state and reports through onCreated whether a restore
 * happened.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import app.logging.AppLog.logger
import kotlinx.coroutines.flow.MutableSharedFlow

class WebViewFactory(
    private val layoutParams: FrameLayout.LayoutParams,
    private val chromeClient: WebChromeClientImpl,
    private val webViewClient: AppWebViewClient,
    private val jsBridge: JsBridge,
    private val state: WebViewState,
    private val onCreated: (WebView, stateRestored: Boolean) -> Unit,
    private val webViewHolder: MutableState<WebView?>,
    private val actions: MutableSharedFlow<WebViewAction>
) : (Context) -> WebView {

    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): WebView {
        logger.log("Create new WebView")
        return WebView(context).apply {
            webViewHolder.value = this
            clipToOutline = true
            layoutParams = this@WebViewFactory.layoutParams
            // Each new view starts without cached resources, even when state is restored
            // afterwards.
            clearCache(true)
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                loadsImagesAutomatically = true
                domStorageEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }
            settings.setSupportMultipleWindows(true)
            webChromeClient = chromeClient
            webViewClient = this@WebViewFactory.webViewClient
            // Page scripts reach jsBridge as the global object appInterface.
            addJavascriptInterface(jsBridge, "appInterface")
            setDownloadListener(WebViewDownloadListener(actions))
            state.instanceState?.let {
                logger.log("Restore InstanceState and Reload")
                restoreState(it)
            }
            // Both null state and an empty bundle give false.
            val stateRestored = state.instanceState?.isEmpty == false
            onCreated(this, stateRestored)
        }
    }
}
