/*
 * Applies one WebViewCommand to a WebView: loading, reloading, running JavaScript, or navigating
 * back or forward. After any command it reports OnWebViewCommandTriggered through onAction. The
 * JavaScript result goes to a callback that is given the shared custom event flow.
 */
package app.webview

import android.webkit.WebView
import kotlinx.coroutines.flow.MutableSharedFlow
import app.logging.AppLog

class CommandHandler(
    private val onAction: (action: WebViewAction) -> Unit,
    private val customEvents: MutableSharedFlow<WebViewAction>
) : (WebView, WebViewCommand) -> Unit {

    override fun invoke(targetWebView: WebView, command: WebViewCommand) {
        when (command) {
            is WebViewCommand.Load -> {
                // History is cleared before loadUrl, so the page being loaded is not removed from
                // the new history.
                if (command.clearHistory) {
                    AppLog.log("Clear History in WebView")
                    targetWebView.clearHistory()
                }
                AppLog.log("Propagate LoadRequest to WebView")
                targetWebView.loadUrl(command.url)
            }

            is WebViewCommand.Reload -> {
                val currentUrl = targetWebView.url
                // A WebView with no URL loads the fallback instead. If both the URL and the
                // fallback are null, isInBlackList is false and reload() is still called.
                if (targetWebView.url == null && command.fallbackUrl != null) {
                    AppLog.log(message = "Load Fallback Url in WebView: ${command.fallbackUrl}")
                    targetWebView.loadUrl(command.fallbackUrl)
                } else {
                    val isInBlackList = currentUrl != null && command.blackList.any {
                        currentUrl.contains(it)
                    }
                    if (isInBlackList.not()) {
                        AppLog.log(message = "Propagate Reload to WebView - reload \"${targetWebView.url}\"")
                        targetWebView.reload()
                    } else {
                        AppLog.log(message = "Skip Reload for ${targetWebView.url}")
                        AppLog.log(message = "Hide LoadingIndicator because of Reload-Skip")
                        // A skipped reload triggers no page load, so the loading indicator is
                        // hidden here directly.
                        onAction(WebViewAction.UpdateLoadingIndicatorVisibility(visible = false))
                    }
                }
            }

            is WebViewCommand.EvalJavascript -> {
                AppLog.log(message = "Evaluate JS in WebView: ${command.js}")
                targetWebView.evaluateJavascript(
                    command.js,
                    EvalResultCallback(customEvents = customEvents)
                )
            }

            is WebViewCommand.GoBack -> {
                AppLog.log(message = "Propagate Back Click to WebView")
                targetWebView.goBack()
            }

            is WebViewCommand.GoForward -> {
                AppLog.log(message = "Propagate Forward Click to WebView")
                targetWebView.goForward()
            }
        }
        // Reported for every command branch, including a skipped reload.
        onAction(WebViewAction.OnWebViewCommandTriggered)
    }
}
