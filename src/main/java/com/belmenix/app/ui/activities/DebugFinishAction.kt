/*
 * Back-navigation callback that finishes the debug settings activity.
 */
package com.belmenix.app.ui.activities

class DebugFinishAction(
    private val activity: DebugSettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
