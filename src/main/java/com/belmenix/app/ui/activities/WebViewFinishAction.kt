/*
 * Finishes the web-view activity when invoked; WebViewDismissAction does the same.
 */
package com.belmenix.app.ui.activities

internal class WebViewFinishAction(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
