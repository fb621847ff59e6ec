package com.belmenix.app.ui.fragments

import app.event.WebEvent2
import app.webview.WebViewAction as WebActions

/**
 * ComposeSlotsFragment - Excludes the user from casino for 24 hours, refreshes the session, then reloads the web view
 */
suspend fun composeSlotsLogout(fragment: ComposeSlotsFragment) {
    fragment.sessionLazy.activate24HourCasinoExclusion()
    // Balances must finish refreshing before the reload. If refreshing throws, no reload is sent.
    fragment.sessionLazy.refreshBalances()

    // Reload WebView
    fragment.getViewModel().onViewEvent(WebEvent2.WebAction(WebActions.Reload(directBaseLoad = false)))
}
