package com.belmenix.app.ui.activities

import app.deeplink2.DeeplinkHandler

/**
 * Opens the user's page under the selected culture, e.g. "de/payin", with the user-related buttons, as the
 * deep links do.
 */
internal class WebViewPageAction(private val activity: WebViewActivity, private val page: String) : () -> Unit {
    override fun invoke() {
        val params = DeeplinkHandler.buildWebParams("${DeeplinkHandler.config.selectedCultureName}/$page", true)
        DeeplinkHandler.startActivityWithParams(activity, WebViewActivity::class.java, params)
    }
}
