/*
 * Implements the ticket repository by fetching the mailbox through the service interactor, which
 * supplies the token. An error result is returned unchanged. On success, the open and closed
 * ticket DTOs are mapped to domain models, each tagged with the status of the list it came from.
 */
package app.models

import app.api2.ServiceInteractor
import app.data.repository.TicketRepository
import app.mapping.toTicketModel
import com.belmenix.app.entities.domain.TicketModelData
import com.belmenix.app.entities.domain.TicketStatus
import com.belmenix.app.entities.domain.base.Resource

class InboxmodelImpl(private val apiService: ServiceInteractor) :
    TicketRepository {

    override suspend fun fetchTickets(): Resource<List<TicketModelData>> {

        val result = apiService.apiCall { it, token -> it.getMailbox(token) }

        return when (result) {
            is Resource.Error -> {
                result
            }

            is Resource.Success -> {
                val openTickets = result.data.openTickets.map { ticket ->
                    ticket.toTicketModel(TicketStatus.OPEN)
                }

                val closedTickets = result.data.closedTickets.map { ticket ->
                    ticket.toTicketModel(TicketStatus.CLOSED)
                }

                // Open tickets come first and closed ones follow, so 2 open and 3 closed give 5
                // entries with indices 0–1 open.
                val tickets = mutableListOf<TicketModelData>()
                tickets.addAll(openTickets)
                tickets.addAll(closedTickets)

                Resource.Success(tickets)
            }
        }
    }

}
