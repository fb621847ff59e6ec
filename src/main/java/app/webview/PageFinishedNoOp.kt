/*
 * Default page-finished callback for IwWebView that ignores both arguments.
 */
package app.webview

import android.webkit.WebView

internal object PageFinishedNoOp : (WebView, Boolean) -> Unit {

    override fun invoke(p1: WebView, p2: Boolean) = Unit
}
