/*
 * Finishes the web-view activity when invoked, with the same effect as WebViewFinishAction.
 */
package com.belmenix.app.ui.activities

internal class WebViewDismissAction(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
