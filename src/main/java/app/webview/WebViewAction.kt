/*
 * Sealed set of actions for the web view screen, covering lifecycle, screen navigation, page
 * commands, JavaScript results and UI state updates. Because the class is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package app.webview

import android.net.Uri
import android.os.Bundle

sealed class WebViewAction {

    /**
     * stateRestored is true only when WebViewFactory restored a non-empty saved bundle.
     */
    data class OnWebViewCreated(val stateRestored: Boolean) : WebViewAction()
    data object OnWebViewDisposed : WebViewAction()
    /**
     * Carries a bundle filled by WebView.saveState, and WebViewReleaser sends it only when that
     * bundle is not empty.
     */
    data class SaveInstanceState(val state: Bundle) : WebViewAction()

    data class OpenWebView(
        val uri: Uri,
        val casino: Boolean = false,
        val closeCurrent: Boolean = false,
        val fullscreen: Boolean = false,
        val showButtonNavBar: Boolean = true
    ) : WebViewAction()
    data class HandleDeeplink(val uri: Uri) : WebViewAction()

    data object OpenLogin : WebViewAction()
    data object NavigateMyBets : WebViewAction()
    data object ShowProductChangedDialog : WebViewAction()
    data object ShowLoginRequiredScreen : WebViewAction()
    data class ShowLogoutDialog(val message: String) : WebViewAction()

    data class Load(val uri: Uri) : WebViewAction()
    data class Reload(val directBaseLoad: Boolean = false) : WebViewAction()
    data object NavigateBack : WebViewAction()
    data object NavigateForward : WebViewAction()
    data object Close : WebViewAction()
    data class OnEvalJsResult(val result: String) : WebViewAction()

    data class UrlLoaded(val url: String) : WebViewAction()
    data class UpdateWebViewTitle(val title: String) : WebViewAction()
    data class OpenBrowser(val uri: Uri) : WebViewAction()

    data class UpdateLoadingIndicatorVisibility(val visible: Boolean) : WebViewAction()
    data object OnWebViewCommandTriggered : WebViewAction()
    /**
     * Carries only the enabled flags, so the visibility fields of NavButtonState stay as they
     * were.
     */
    data class UpdateNavButtonsState(
        val reloadEnabled: Boolean,
        val forwardEnabled: Boolean,
        val backwardEnabled: Boolean
    ) : WebViewAction()
}
