package app.lordalia

import android.webkit.WebView
import app.event.WebEvent
import app.webview.WebStateHolder
import app.webview.WebViewAction

/**
 * Used as onPageFinished; sends OnWebViewDisposed to the holder on every call.
 */
class WebViewReadyHandler(private val viewModel: WebStateHolder) : (WebView) -> Unit {
    override fun invoke(it: WebView) {
        viewModel.handleEvent(WebEvent.WebAction(WebViewAction.OnWebViewDisposed))
    }
}
