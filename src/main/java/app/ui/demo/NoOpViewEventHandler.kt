/*
 * An event handler that ignores every AppEvent passed to it.
 */
package app.ui.demo

import app.event.AppEvent

object NoOpViewEventHandler : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) {
    }
}
