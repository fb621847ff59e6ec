package app.webview

import android.net.Uri
import android.webkit.DownloadListener
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A link the WebView can only download is handed to the browser as OpenBrowser. tryEmit never
 * suspends, so the link is dropped when the buffer is full.
 */
class WebViewDownloadListener(private val actions: MutableSharedFlow<WebViewAction>) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        actions.tryEmit(WebViewAction.OpenBrowser(Uri.parse(url)))
    }
}
