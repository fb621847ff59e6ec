/*
 * Event callback that ignores every event; the default for TicketList's onEvent.
 */
package app.ui.tickets

import app.event.AppEvent

internal object NoOpListener : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) { }
}
