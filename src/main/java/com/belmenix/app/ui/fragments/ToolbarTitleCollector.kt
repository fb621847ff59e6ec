/*
 * Copies the web view title from each web screen state into the toolbar, doing nothing when there
 * is no toolbar.
 */
package com.belmenix.app.ui.fragments

import app.webview.WebScreenState
import com.belmenix.app.ui.widgets.BelmenixToolbar

class ToolbarTitleCollector(
    private val toolbar: BelmenixToolbar?,
) {

    suspend fun emit(value: WebScreenState) {
        toolbar?.setTitleText(value.webViewState.webViewTitle)
    }

}
