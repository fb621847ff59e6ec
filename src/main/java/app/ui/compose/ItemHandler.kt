/*
 * A shared AppEvent handler that ignores every event it is given.
 */
package app.ui.compose

import app.event.AppEvent

object ItemHandler : (AppEvent) -> Unit {
    override fun invoke(it: AppEvent) {
        // noop
    }

}
