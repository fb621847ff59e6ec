package app.lordalia

import android.webkit.WebView
import app.event.WebEvent2
import app.webview.WebStateHolder
import app.webview.WebViewAction

/**
 * Used as IwWebView's onPageFinished, which runs once the view is built; forwards the Boolean
 * as OnWebViewCreated and ignores the view.
 */
class WebViewToggleHandler(private val viewModel: WebStateHolder) : (WebView, Boolean) -> Unit {
    override fun invoke(
        view: WebView,
        enabled: Boolean,
    ) {
        viewModel.handleEvent(WebEvent2.WebAction(WebViewAction.OnWebViewCreated(enabled)))
    }
}
