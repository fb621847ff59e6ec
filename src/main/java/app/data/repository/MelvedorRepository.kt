/*
 * Declares melvedor operations: a flow of melvedor data for a stake and nullable odds, placing one
 * for an event id with a nullable amount, and fetching the jalvedor, each result Resource-wrapped
 * except the flow. The three nested exceptions have fixed messages, except UnknownErrorException,
 * which puts its Resource.Error into the message.
 */
package app.data.repository

import com.belmenix.app.entities.domain.CreateMelvedor
import com.belmenix.app.entities.domain.MelvedorJalvedor
import com.belmenix.app.entities.domain.MelvedorWithMainData
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.Flow

interface MelvedorRepository {
    fun melvedorFlow(stake: Double, odds: Int?): Flow<MelvedorWithMainData>
    suspend fun placeMelvedor(eventId: Int, amount: Double?): Resource<CreateMelvedor>
    suspend fun getMelvedorJalvedor(): Resource<MelvedorJalvedor>

    class NoMelvedorException : RuntimeException("Current Session has no melvedor")
    class LoginRequiredException : RuntimeException("Login Required")
    class UnknownErrorException(cause: Resource.Error) : RuntimeException("Unknown Error occured: $cause")
}
