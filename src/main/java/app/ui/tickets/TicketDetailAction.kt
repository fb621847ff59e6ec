/*
 * Click handler for a closed-ticket row that sends TicketEvent.OpenTicketDetails, carrying the
 * ticket captured at construction, to the callback.
 */
package app.ui.tickets

import app.event.AppEvent
import app.event.TicketEvent
import com.belmenix.app.entities.domain.TicketModelData

internal class TicketDetailAction constructor(
    private val onAction: (AppEvent) -> Unit,
    private val ticket: TicketModelData
) : () -> Unit {
    override fun invoke() {
        onAction(TicketEvent.OpenTicketDetails(ticket))
    }
}
