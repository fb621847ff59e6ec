package app.lordalia

import android.webkit.WebView
import app.event.WebEvent
import app.webview.WebStateHolder
import app.webview.WebViewAction

/**
 * Used as onError; forwards the Boolean as OnWebViewCreated and ignores the view.
 */
class WebViewToggleHandler(private val viewModel: WebStateHolder) : (WebView, Boolean) -> Unit {
    override fun invoke(
        view: WebView,
        enabled: Boolean,
    ) {
        viewModel.handleEvent(WebEvent.WebAction(WebViewAction.OnWebViewCreated(enabled)))
    }
}
