/*
 * Zero-argument click handler that sends TicketEvent.OpenContactCenter to the supplied event
 * callback.
 */
package app.ui.tickets

import app.event.AppEvent
import app.event.TicketEvent

internal class EmptyStateAction constructor(
    private val onAction: (AppEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(TicketEvent.OpenContactCenter)
    }
}
