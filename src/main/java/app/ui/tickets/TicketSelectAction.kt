/*
 * Click handler for an open-ticket row that sends the same TicketEvent.OpenTicketDetails event as
 * TicketDetailAction, carrying the captured ticket.
 */
package app.ui.tickets

import app.event.AppEvent
import app.event.TicketEvent
import com.belmenix.app.entities.domain.TicketModelData

internal class TicketSelectAction constructor(
    private val onAction: (AppEvent) -> Unit,
    private val ticket: TicketModelData
) :
    () -> Unit {
    override fun invoke() {
        onAction(TicketEvent.OpenTicketDetails(ticket))
    }

}
