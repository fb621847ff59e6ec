/*
 * Wraps each web view action in a WebEvent2.WebAction event and sends it to the fragment view
 * model's onViewEvent.
 */
package com.belmenix.app.ui.fragments

import app.event.WebEvent2 as WebViewEvent
import app.webview.WebViewAction as WebActions

internal class WebActionHandlerAdapter(
    private val fragment: ComposeWebFragment,
) : Function1<WebActions, Unit> {

    override fun invoke(event: WebActions) {
        fragment.viewModel.onViewEvent(WebViewEvent.WebAction(event))
    }
}
