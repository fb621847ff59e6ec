/*
 * Ticket events: two payload-free commands, loading tickets and opening the contact center, plus
 * opening one ticket's details.
 */
package app.event

import com.belmenix.app.entities.domain.TicketModelData

sealed class TicketEvent : AppEvent() {
    data object LoadTickets : TicketEvent()
    data object OpenContactCenter : TicketEvent()
    data class OpenTicketDetails(val ticket: TicketModelData) : TicketEvent()
}
