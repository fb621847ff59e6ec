/*
 * Tears down a WebView. It clears the shared holder, emits the saved state when the view has a URL
 * and the bundle is non-empty, calls onRelease, then destroys the view.
 */
package app.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.logging.AppLog.logger

class WebViewReleaser(
    private val onAction: (WebViewAction) -> Unit,
    private val onRelease: (WebView) -> Unit,
    private val webViewHolder: MutableState<WebView?>
) : (WebView) -> Unit {

    override fun invoke(view: WebView) {
        logger.log("Release WebView")
        webViewHolder.value = null
        if (view.url != null) {
            val bundle = Bundle()
            view.saveState(bundle)
            if (!bundle.isEmpty)
                onAction(WebViewAction.SaveInstanceState(bundle))
        }
        onRelease(view)
        // Destroy runs last, so onRelease still gets a live view.
        view.destroy()
    }
}
