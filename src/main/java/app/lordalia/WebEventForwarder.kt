package app.lordalia

import app.event.WebEvent2
import app.webview.WebViewAction
import app.webview.WebStateHolder

/**
 * Wraps each web view action unchanged in WebEvent2.WebAction for the holder.
 */
class WebEventForwarder(private val viewModel: WebStateHolder) : (WebViewAction) -> Unit {
    override fun invoke(it: WebViewAction) {
        viewModel.handleEvent(WebEvent2.WebAction(it))
    }
}
