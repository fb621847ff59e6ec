/*
 * Event callback that ignores every event; the default for InboxScreen's onEvent.
 */
package app.ui.tickets

import app.event.AppEvent

internal object NoOpCallback : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) { }
}
