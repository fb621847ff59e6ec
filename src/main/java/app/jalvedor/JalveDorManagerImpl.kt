/*
 * Keeps the selected outcome ids in a local store and changes them before the server does. A
 * toggle updates the store at once and launches the matching add or remove request, and undoes the
 * local change if that request fails. Every finished request, and every background-mode add, emits
 * true on a debounced flow, so about three seconds after the last toggle the whole set is reloaded
 * from the server. Local changes cancel a running reload, and a reload emits false to drop any
 * reload still waiting.
 */
package app.jalvedor

import app.api2.ServiceInteractor
import app.data.repository.AppConfigRepository
import app.data.repository.SessionRepository
import app.home.state.JalveDorStore
import jalvedor.JalveDorListener
import com.belmenix.app.entities.domain.BetRemove
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.dto.BetDto
import com.belmenix.app.entities.domain.base.onFailure
import com.belmenix.app.entities.domain.base.onSuccess
import app.logging.AppLog
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class JalveDorManagerImpl(
    private val api: ServiceInteractor,
    private val configRepository: AppConfigRepository,
    private val jalveDorStore: SessionRepository,
    private val sessionStore: JalveDorStore,
) : JalveDorManager, JalveDorListener {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Latest server request per outcome id; a new toggle of the same id cancels the older one, so
     * only the newest request's success or rollback applies.
     */
    private val pendingToggles = ConcurrentHashMap<Int, Job>()

    /**
     * True asks for a reload; false, emitted by reloadJalveDor, replaces a waiting true so no
     * second reload follows.
     */
    private val backgroundFlag = MutableSharedFlow<Boolean>()

    /**
     * Limit used until the app config loads.
     */
    private var maxBetCount = 20

    @Volatile
    private var reloadJob: Job? = null

    override val outcomeIds: StateFlow<HashSet<Int>> = sessionStore.getSelections()

    init {
        scope.launch {
            configRepository.fetchAppConfig().onSuccess {
                maxBetCount = it.features.maxBetCount
            }.onFailure {
                AppLog.error("Failed to get app config: $it")
            }
        }

        scope.launch {
            // Example: toggles that finish at 0 s and 2 s give one reload at about 5 s; a false
            // emitted in between gives none.
            backgroundFlag.debounce(3000L).collect {
                if (it) {
                    AppLog.info("Reload bet slip outcomes and update session.")
                    reloadJalveDor()
                }
            }
        }
    }

    /**
     * Reloads the bet slip outcomes from the server, as [reloadJalveDor] does.
     */
    override fun onRefresh() = reloadJalveDor()

    @Synchronized
    override fun reloadJalveDor() {
        // Only the newest reload may write its result to the store.
        reloadJob?.cancel()

        reloadJob = scope.launch {
            backgroundFlag.emit(false)

            api.apiCall(null) { session, _ ->
                session.getAddedJalvedorOutcomes("en")
            }.onSuccess { slipOutcomes ->
                sessionStore.restoreSelections(slipOutcomes.outcomes.toHashSet())
                jalveDorStore.setSessionTimeout(slipOutcomes.outcomes.size)
            }.onFailure {
                AppLog.error("Failed to update betting slip outcome in background. $it")
            }
        }
    }

    @Synchronized
    override fun toggleJalveDor(
        item: BetSelectData,
        addAndRemoveInBackground: Boolean,
    ): JalveDorManager.ToggleResult {
        // Cancel any pending operations
        pendingToggles[item.outcomeId]?.cancel()

        if (!outcomeIds.value.contains(item.outcomeId)) {
            // The limit only blocks adding: with maxBetCount 20 and 20 ids selected, a new id
            // returns LimitReached(20) and changes nothing, while removal still works.
            if (outcomeIds.value.size >= maxBetCount) {
                return JalveDorManager.ToggleResult.LimitReached(maxBetCount)
            }

            addLocalBet(item)

            // With background mode on, no add request is sent and only the debounced reload is
            // scheduled.
            if (!addAndRemoveInBackground) {
                pendingToggles[item.outcomeId] = scope.launch {
                    val betDto = BetDto(
                        eventId = item.gameId,
                        offerId = item.outcomeId,
                        offerGroupId = item.marketId,
                        isLive = item.isLive,
                    )

                    api.apiCall(null) { session, bearer ->
                        session.addBet(bearer, betDto)
                    }.onSuccess {
                        AppLog.info("Successfully added bet with outcomeId ${item.outcomeId}")
                        // Both outcomes schedule the debounced reload, so the local set is later
                        // brought into line with the server.
                        backgroundFlag.emit(true)

                    }.onFailure {
                        AppLog.error("Failed to add bet with offerId ${betDto.offerId} $it")
                        removeLocalBet(item)
                        backgroundFlag.emit(true)
                    }
                }
            } else {
                scope.launch { backgroundFlag.emit(true) }
            }

        } else {
            // Removal ignores addAndRemoveInBackground and always sends a request.
            removeLocalBet(item)
            pendingToggles[item.outcomeId] = scope.launch {
                api.apiCall(null) { session, bearer ->
                    session.removeBet(
                        culture = bearer,
                        betRemove = BetRemove(
                            offerId = item.outcomeId
                        )
                    )
                }.onSuccess {
                    AppLog.info("Successfully removed bet with outcomeId ${item.outcomeId}")
                    backgroundFlag.emit(true)
                }.onFailure {
                    AppLog.error("Failed to remove bet with outcomeId ${item.outcomeId} $it")
                    // Puts the id back because the server did not remove it.
                    addLocalBet(item)
                    backgroundFlag.emit(true)
                }

            }
        }

        // Returned for every accepted toggle, before the server request finishes.
        return JalveDorManager.ToggleResult.RequestedInBackground
    }

    /**
     * Replaces the local set directly, with no server call and no reload.
     */
    override fun replaceOutcomes(outcomes: List<Int>) {
        sessionStore.restoreSelections(outcomes.toHashSet())
        jalveDorStore.setSessionTimeout(outcomes.size)
    }


    // Update local
    private fun addLocalBet(item: BetSelectData) {
        // Cancels a running reload so that its server list cannot overwrite this newer local
        // change.
        reloadJob?.cancel()

        sessionStore.addById(item.outcomeId)
        jalveDorStore.setSessionTimeout(outcomeIds.value.size)
    }

    private fun removeLocalBet(item: BetSelectData) {
        reloadJob?.cancel()

        sessionStore.removeById(item.outcomeId)
        jalveDorStore.setSessionTimeout(outcomeIds.value.size)
    }
}
