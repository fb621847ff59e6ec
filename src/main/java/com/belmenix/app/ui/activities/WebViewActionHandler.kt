/*
 * Wraps each web-view action in a WebEvent2.WebAction and passes it to the activity's view model
 * through onViewEvent.
 */
package com.belmenix.app.ui.activities

import app.event.WebEvent2
import app.webview.WebViewAction as WebActions

internal class WebViewActionHandler(private val activity: WebViewActivity) : (WebActions) -> Unit {
    override fun invoke(action: WebActions) {
        activity.viewModel.onViewEvent(WebEvent2.WebAction(action))
    }
}
