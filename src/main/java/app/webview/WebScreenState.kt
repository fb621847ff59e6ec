/*
 * Immutable snapshot that WebScreen renders; sideEffect holds one pending navigation command or
 * null.
 */
package app.webview

import com.belmenix.app.entities.domain.base.DialogConfig
import app.error.ErrorData
import app.ui.nav.NavCommand

data class WebScreenState(
    val webViewState: WebViewState,
    val error: ErrorData?,
    val dialogConfig: DialogConfig?,
    val sideEffect: NavCommand?,
)
