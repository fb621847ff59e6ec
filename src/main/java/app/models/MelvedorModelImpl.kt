/*
 * Implements the melvedor repository on top of the service interactor. Every call goes through
 * apiCall with a token, and each successful DTO is mapped to domain with the session, config and
 * environment name. melvedorFlow saves the amount and selection and emits the first result; while
 * the submission state is 2 it then polls getMelvedor and emits the final result. In the flow,
 * errors become exceptions through throwForError, while placeMelvedor and getMelvedorJalvedor log
 * the error resource and return it.
 */
package app.models

import app.api2.ServiceInteractor
import app.data.repository.MelvedorRepository
import app.data.repository.SessionRepository
import app.logging.AppLog
import com.belmenix.app.entities.domain.CreateMelvedor
import com.belmenix.app.entities.domain.MelvedorJalvedor
import com.belmenix.app.entities.domain.MelvedorWithMainData
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.domain.toDomain
import com.belmenix.app.entities.dto.CreateMelvedorRequestBody
import com.belmenix.app.entities.dto.MelvedorWithMainDataDTO
import com.belmenix.app.entities.dto.SaveMelvedorRequestBody
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class MelvedorModelImpl(
    private val session: SessionRepository,
    private val repository: ServiceInteractor
) : MelvedorRepository {

    /**
     * A cold flow, so each collection sends a new save request; it emits once, or twice when the
     * first result is still pending.
     */
    override fun melvedorFlow(amount: Double, selectionId: Int?): Flow<MelvedorWithMainData> = flow {
        val response = repository.apiCall(null) { api, token ->
            api.saveMelvedor(token, SaveMelvedorRequestBody(amount, selectionId))
        }
        when (response) {
            is Resource.Success -> {
                val dto = response.data
                emit(dto.toDomain(session.session, repository.config, repository.getEnvironmentName()))
                if (dto.quickJalvedor.submitInfo.submissionState == 2) {
                    // The pending result was already emitted above, so the collector can show it
                    // while polling runs.
                    startMelvedorSaveFlow(dto)
                }
            }
            is Resource.Error -> throwForError(response)
        }
    }

    /**
     * An extension on the collector, so polling emits into the caller's flow; it returns only
     * after emitting a result whose state is not 2, or ends by throwing.
     */
    private suspend fun FlowCollector<MelvedorWithMainData>.startMelvedorSaveFlow(dto: MelvedorWithMainDataDTO) {
        var currentResult = dto
        // submission state 2: still being processed, poll again after the given delay
        if (currentResult.quickJalvedor.submitInfo.submissionState == 2) {
            do {
                // The server's delay is in seconds and half a second is added, e.g. a delay of 3
                // waits 3500 ms.
                delay(currentResult.quickJalvedor.submitInfo.delay * 1000L + 500)
                val response = repository.apiCall(null) { api, token ->
                    api.getMelvedor(token)
                }
                // A success replaces the state that the loop tests; an error throws, so the loop
                // never repeats on a stale pending result.
                if (response is Resource.Success) currentResult = response.data
                if (response is Resource.Error) throwForError(response)

            } while (currentResult.quickJalvedor.submitInfo.submissionState == 2)
        }
        emit(currentResult.toDomain(session.session, repository.config, repository.getEnvironmentName()))
    }

    /**
     * by getting this request - we can be sure that this method throws the error
     * thats why this method has this return type
     */
    private fun throwForError(response: Resource.Error): Nothing {
        // 401 asks for login and 400 means no melvedor; any other code is wrapped with the full
        // response.
        when (response.errorCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> throw MelvedorRepository.LoginRequiredException()
            HttpURLConnection.HTTP_BAD_REQUEST -> throw MelvedorRepository.NoMelvedorException()
            else -> throw MelvedorRepository.UnknownErrorException(response)
        }
    }

    /**
     * Creates a bet slip for the selection and sets the quick jalvedor stake to amount, or 10.0
     * when amount is null; an error is logged and returned unchanged instead of thrown.
     */
    override suspend fun placeMelvedor(selectionId: Int, amount: Double?): Resource<CreateMelvedor> {
        return when (val resource = repository.apiCall(null) { api, token ->
            api.createMelvedor(token, CreateMelvedorRequestBody(selectionId))
        }) {
            is Resource.Success -> {
                val melvedor = resource.data.toDomain(session.session, repository.config, repository.getEnvironmentName())
                Resource.Success(melvedor.copy(quickJalvedor = melvedor.quickJalvedor.copy(stake = amount ?: 10.0)))
            }
            is Resource.Error -> {
                AppLog.error("Create melvedor bet slip: Error during API call $resource")
                resource
            }
        }
    }

    /**
     * Accepts new odds and maps the result to domain; on error it logs and returns the error
     * resource rather than throwing.
     */
    override suspend fun getMelvedorJalvedor(): Resource<MelvedorJalvedor> {
        return when (val resource = repository.apiCall(null) { api, token ->
            api.acceptMelvedorNewOdds(token)
        }) {
            is Resource.Success -> Resource.Success(resource.data.toDomain(session.session, repository.config, repository.getEnvironmentName()))
            is Resource.Error -> {
                AppLog.error("Accept new odds: Error during API call $resource")
                resource
            }
        }
    }
}
