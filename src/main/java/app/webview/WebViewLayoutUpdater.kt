/*
 * Assigns the layout params given at construction to whichever WebView it is invoked with.
 */
package app.webview

import android.webkit.WebView
import android.widget.FrameLayout

class WebViewLayoutUpdater(
    private val layoutParams: FrameLayout.LayoutParams
) : (WebView) -> Unit {

    override fun invoke(webView: WebView) {
        webView.layoutParams = layoutParams
    }
}
