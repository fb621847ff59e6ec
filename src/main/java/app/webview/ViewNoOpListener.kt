/*
 * Default WebView callback for IwWebView that does nothing.
 */
package app.webview

import android.webkit.WebView

internal object ViewNoOpListener : (WebView) -> Unit {

    override fun invoke(p1: WebView) = Unit
}
