/*
 * Navigation client for popup web views. It cancels every load inside the view and passes the URL
 * to WebChromeClientImpl for routing.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideClient(private val chromeClient: WebChromeClientImpl) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        request.url?.toString()?.let { chromeClient.routeUrl(it) }
        // Returning true stops the WebView loading the URL itself, even when the request has no
        // URL and nothing is routed.
        return true
    }
}
