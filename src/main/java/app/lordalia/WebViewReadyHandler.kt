package app.lordalia

import android.webkit.WebView
import app.event.WebEvent2
import app.webview.WebStateHolder
import app.webview.WebViewAction

/**
 * Used as IwWebView's onCreated, which runs when the view is released; sends OnWebViewDisposed
 * to the holder on every call.
 */
class WebViewReadyHandler(private val viewModel: WebStateHolder) : (WebView) -> Unit {
    override fun invoke(it: WebView) {
        viewModel.handleEvent(WebEvent2.WebAction(WebViewAction.OnWebViewDisposed))
    }
}
