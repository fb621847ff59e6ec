package com.belmenix.app.ui.fragments

import app.event.WebEvent2
import web.WebActions

/**
 * ComposeSlotsFragment - Refreshes the session, then reloads the web view
 */
suspend fun composeSlotsLogout(fragment: ComposeSlotsFragment) {
    // Balances must finish refreshing before the reload. If refreshing throws, no reload is sent.
    fragment.sessionLazy.refreshBalances()

    // Reload WebView
    fragment.getViewModel().onViewEvent(WebEvent2.WebAction(WebActions.Reload(withCache = false)))
}
