/*
 * Fetches the inbox tickets once and splits a successful result into open and closed lists by
 * status, while a failure is logged and turned into error data by the event tracker. Either way,
 * the loading flag is cleared last.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.TicketModelData
import com.belmenix.app.entities.domain.TicketStatus
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.update
import app.logging.AppLog

suspend fun InboxViewModel.loadTickets() {
    when (val response =
        ticketRepository.fetchTickets()) {
        is Resource.Success -> {
            val tickets =
                response.data
            // Tickets with any status other than OPEN or CLOSED land in neither list.
            openTickets.update { _: List<TicketModelData> -> 
                    tickets.filter { ticket: TicketModelData -> 
                            ticket.ticketStatus ==
                                TicketStatus.OPEN 
                        }
                }
            closedTickets.update { _: List<TicketModelData> -> 
                    tickets.filter { ticket: TicketModelData -> 
                            ticket.ticketStatus ==
                                TicketStatus.CLOSED 
                        }
                }
            isLoading.update { _ -> false }
        }

        is Resource.Error -> {
            AppLog.error(
                "ERROR: $response"
            )
            // On failure, both ticket lists keep their previous contents.
            errorData.update { _ -> 
                    eventTracker.create(
                        response
                    ) 
                }

            isLoading.update { _ -> false }
        }
    }
}
