/*
 * Forwards each web view action to the ComposeSlots fragment's view model, wrapped as a
 * WebEvent2.WebAction view event.
 */
package com.belmenix.app.ui.fragments

import app.event.WebEvent2
import app.webview.WebViewAction as WebActions

/**
 * ComposeSlotsFragment - Web action dispatcher for ComposeSlots screen
 */
class ComposeSlotsActionDispatcher(
    private val fragment: ComposeSlotsFragment
) : (WebActions) -> Unit {
    override fun invoke(action: WebActions) {
        fragment.getViewModel().onViewEvent(WebEvent2.WebAction(action))
    }
}
