/*
 * Immutable screen state for a web view. Defaults mean an empty title, no pending command and the
 * navigation row hidden.
 */
package app.webview

import android.os.Bundle

data class WebViewState(
    val webViewTitle: String = "",
    val webViewCommands: WebViewCommand? = null,
    val isCasinoGame: Boolean = false,
    val instanceState: Bundle? = null,
    val loading: Boolean= false,
    val navButtonState: NavButtonState = NavButtonState(buttonRowVisible = false)
)
