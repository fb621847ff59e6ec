/*
 * Default action listener for IwWebView that discards every action.
 */
package app.webview

internal object StateNoOpListener : (WebViewAction) -> Unit {

    override fun invoke(p1: WebViewAction) = Unit
}
