/*
 * Suspending fetch of tickets as a Resource-wrapped list of TicketModelData.
 */
package app.data.repository

import com.belmenix.app.entities.domain.TicketModelData
import com.belmenix.app.entities.domain.base.Resource

interface TicketRepository {
    suspend fun fetchTickets(): Resource<List<TicketModelData>>
}
