/*
 * Keeps one melvedor for an outcome, with its stake, submit status and freebet choice, and
 * publishes it with the session and freebet list as a single state flow for the UI. Three private
 * state flows hold the loaded melvedor, the submit status and the chosen freebet id; melvedorState
 * combines them with the session and freebet flows through createMelvedorData. initMelvedor loads
 * a melvedor through the repository, saveMelvedor submits it and follows each submit step the
 * server reports, and acceptNewMelvedorOdds fetches a fresh jalvedor. Each of these first sets the
 * status to CALLING_API, then moves it to IDLE, SUBMISSION_SUCCESS or UNRECOVERABLE_ERROR. A
 * session collector started in init clears everything on logout and reloads a melvedor after
 * login. All work runs in the supplied coroutine scope.
 */
package app.melvedor

import android.os.Bundle
import android.text.format.DateFormat

import app.util.FreebetUtils

import app.jalvedor.JalveDorManager
import app.jalvedor.JalveDorSource
import app.data.repository.LoginTracker
import app.data.repository.MelvedorRepository
import app.data.repository.SessionRepository
import app.logging.AppLog
import app.velbevex.FreebetInfosForMelvedor
import app.velbevex.NowLiveState
import app.velbevex.QuickFreeBet
import app.velbevex.MelvedorInfo
import app.util2.AppHelper
import jalvedor.JalveDorFlags

import com.belmenix.app.entities.domain.BaseEvent
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.SubmitState
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.FreebetDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * eventLookup resolves an event id to its event or null and feeds both the freebet usability check
 * and the sport id for analytics; onLoginRequired is called whenever a save needs a logged-in
 * user.
 */
class MelvedorManager(
    private val accountManager: SessionRepository,
    private val melvedorRepository: MelvedorRepository,
    private val freebetManager: JalveDorFlags,
    private val outcomeTracker: JalveDorManager,
    private val analytics: LoginTracker,
    private val coroutineScope: CoroutineScope,
    private val eventLookup: (eventId: Int) -> BaseEvent?,
    private val onLoginRequired: () -> Unit
) {

    /**
     * Holds the chosen freebet bonus id, or null for none; it is cleared on logout and after a
     * freebet bet is saved.
     */
    private val freebetIdFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Holds the status of the current repository call. It starts at IDLE and is written only
     * through compareAndSet loops.
     */
    private val submitStateFlow: MutableStateFlow<NowLiveState.Status> =
        MutableStateFlow(NowLiveState.Status.IDLE)
    /**
     * Holds the loaded melvedor. Null means none is loaded, which also makes melvedorState null.
     */
    private val melvedorFlow: MutableStateFlow<MelvedorInfo?> = MutableStateFlow(null)

    /**
     * Only the last initMelvedor coroutine is kept here, so a new init can cancel an unfinished
     * one; save and accept-odds coroutines are not stored.
     */
    private var job: Job? = null

    /**
     * Combines session, submit status, melvedor data, freebets and the selected freebet id into
     * one state. The initial value is built synchronously, so melvedorState.value is correct
     * before the first emission. The state is null whenever no melvedor is loaded.
     */
    val melvedorState = combine(
        accountManager.getSessionFlow(),
        submitStateFlow,
        melvedorFlow,
        freebetManager.getState(),
        freebetIdFlow,
        ::createMelvedorData
    ).stateIn(
        coroutineScope, started = SharingStarted.Eagerly, initialValue =
        createMelvedorData(
            accountManager.session,
            submitStateFlow.value,
            melvedorFlow.value,
            freebetManager.getState().value,
            freebetIdFlow.value
        )
    )

    init {
        // Logging out drops the melvedor and the freebet selection. Logging in reloads a melvedor
        // that was built while logged out, keeping its stake, so the jalvedor is rebuilt with
        // session-dependent data such as tax.
        coroutineScope.launch {
            accountManager.getSessionFlow().collect{ session ->
                if (!session.isAuthenticated){
                    clearMelvedor()
                }else{
                    melvedorFlow.value?.let { data ->
                        if ( !data.loadedWhileUserIsLoggedIn){
                            AppLog.logger.info("Init quick bet again to make sure if there is tax")
                            // The stored eventId is passed as the gameId of the new selection, and
                            // the current stake is reused, so the reloaded melvedor keeps the same
                            // outcome, market and amount.
                            initMelvedor(BetSelectData(data.eventId, true, data.outcomeId, data.marketId), data.jalvedor.stake)
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns null when melvedorInfo is null. When logged out, the freebet list is empty and the
     * selection is null whatever the inputs hold: with a melvedor loaded and freebetIdFlow at 5,
     * selectedFreebetBonusId is still null. When logged in, each FreebetDto becomes a
     * QuickFreeBet, and the selected id is passed through unchanged.
     */
    internal fun createMelvedorData(
        session: IwSession,
        submitState: NowLiveState.Status,
        melvedorInfo: MelvedorInfo?,
        freebets: List<FreebetDto>,
        selectedFreebetId: Int?
    ): NowLiveState? =
        melvedorInfo?.let {
            if (!session.isAuthenticated) NowLiveState(
                submitState,
                melvedorInfo,
                FreebetInfosForMelvedor(
                    freebets = emptyList(),
                    selectedFreebetBonusId = null
                )
            ) else
                NowLiveState(
                    submitState,
                    melvedorInfo,
                    FreebetInfosForMelvedor(
                        freebets = freebets.map { freebet ->
                           val expirationDate =
                                DateFormat.format("dd.MM.yyyy, HH:mm:ss", freebet.openTill.toDate()).toString()
                            // The remaining bonus amount is formatted as currency by AppHelper
                            // using the current session.
                            val freeBetAmount = AppHelper.formatCurrency(freebet.bonusLeft, session)
                            // The same event is looked up again for every freebet; if the lookup
                            // returns null, isAtypical is false, so that freebet cannot be used.
                            val event = eventLookup(melvedorInfo.eventId)
                            val isAtypical = event?.let{
                                FreebetUtils.isUsable(
                                    listOf(freebet), event, melvedorInfo.jalvedor.odd
                                )
                            } ?: false

                            // canBeUsed needs both the FreebetUtils check, run for this single
                            // freebet against the event and the current odd, and a combiType of
                            // "B" or "S"; a freebet that passes the check with any other combiType
                            // still gets false.
                            QuickFreeBet(
                                bonusId = freebet.bonusId,
                                name = freebet.name,
                                description = freebet.description,
                                validTo = expirationDate,
                                amount = freeBetAmount,
                                canBeUsed = isAtypical && (freebet.combiType == "B" || freebet.combiType == "S")
                            )
                        },
                        selectedFreebetBonusId = selectedFreebetId
                    )
                )
        }


    /**
     * Loads a melvedor for the selected outcome with the given stake, which may be null, and
     * publishes it. Any earlier init job that is still active is cancelled first.
     */
    fun initMelvedor(selectData: BetSelectData, stake: Double?) {
        job?.let {
            if (it.isActive) {
                AppLog.logger.info("Cancel previous melvedor init")
                it.cancel()
            }
        }
        // Each pass reads the current status and tries to swap it; the loop ends once no other
        // writer changed the value between the read and the swap, so the new status is always
        // written.
        while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.CALLING_API)){}
        job = coroutineScope.launch {
            melvedorRepository.placeMelvedor(selectData.outcomeId, stake).let { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // The main jalvedor outcomes are replaced before the status returns to IDLE
                        // and the new melvedor data is published.
                        outcomeTracker.replaceOutcomes(resource.data.betCountMainJalvedor.outcomes)
                        while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.IDLE)){}
                        // The gameId of the selection becomes the melvedor's eventId. The login
                        // state recorded here is what the init collector checks to decide whether
                        // to reload after login.
                        setMelvedorData(
                            MelvedorInfo(
                                selectData.gameId,
                                selectData.outcomeId,
                                selectData.marketId,
                                resource.data.quickJalvedor,
                                accountManager.session.isAuthenticated
                            )
                        )
                    }

                    is Resource.Error -> {
                        // On error, the previously loaded melvedor, if any, stays published; only
                        // the status returns to IDLE.
                        AppLog.logger.error("Failed to create melvedor: $resource")
                        while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.IDLE)){}
                    }
                }
            }
        }
    }

    /**
     * Setting the melvedor to null makes melvedorState null. Clearing the freebet id matches no
     * freebet, so the stake is not touched.
     */
    fun clearMelvedor() {
        setMelvedorData(null)
        setFreebetId(null)
    }

    /**
     * Needs a loaded melvedor; without one the status goes straight to UNRECOVERABLE_ERROR. When
     * logged out, only the click is tracked and onLoginRequired is called, and the status is left
     * unchanged. A null sportId is simply left out of the analytics bundle.
     */
    fun saveMelvedor(stake: Double, freeBetId: Int?, jalveDorSource: JalveDorSource) {
        melvedorFlow.value?.let { melvedor ->
            val sportId = eventLookup(melvedor.eventId)?.sportsId
            // The click is tracked before the login check, so attempts made while logged out are
            // counted too. A missing melvedor skips tracking and goes straight to the error state.
            trackMelvedorEvent(
                if (freeBetId != null)  "submit_melvedor_freebet_clicked" else "submit_melvedor_clicked",
                sportId,
                jalveDorSource
            )

            if (accountManager.session.isAuthenticated) {
                // The status becomes CALLING_API before the coroutine starts, so the UI sees the
                // request before the first emission arrives.
                while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.CALLING_API)){}
                coroutineScope.launch {
                    // The repository flow emits one melvedor state per submit step. onEach handles
                    // each one, catch handles a thrown exception, and collect runs the flow until
                    // it completes or fails.
                    melvedorRepository.melvedorFlow(stake, freeBetId)
                        .onEach { melvedorWithMainData ->
                            when (melvedorWithMainData.quickJalvedor.submitState) {
                                is SubmitState.SubmitRunning -> {
                                    // Each emission also republishes the melvedor data below, so
                                    // the UI follows the server's jalvedor through every submit
                                    // step.
                                    while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.WAITING_FOR_SUBMISSION)){}
                                }

                                // On Saved, the success event is tracked, main outcomes and
                                // balances are updated when present, and openBets goes up by one,
                                // for example from 3 to 4. Only then does the status become
                                // SUBMISSION_SUCCESS.
                                SubmitState.Saved -> {
                                    trackMelvedorEvent(
                                        if (freeBetId != null) "submit_melvedor_freebet_success" else "submit_melvedor_success",
                                        sportId,
                                        jalveDorSource
                                    )

                                    melvedorWithMainData.betCountMainJalvedor?.outcomes?.let {
                                        outcomeTracker.replaceOutcomes(it)
                                    }

                                    // The freebet selection is cleared before the freebet is
                                    // marked used. With a null id, setFreebetId finds no freebet,
                                    // so the stake is not changed.
                                    freeBetId?.let {
                                        setFreebetId(null)
                                        freebetManager.markFreebetUsed(it)
                                        freebetManager.setFlag(false)
                                    }
                                    melvedorWithMainData.newBalance?.let {
                                        accountManager.setBalances(it)
                                    }

                                    accountManager.setSession(accountManager.session.copy(openBets = accountManager.session.openBets + 1))
                                    while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.SUBMISSION_SUCCESS)){}
                                }

                                // Unknown, NotStarted and Failed all return the status to IDLE;
                                // none of them sets an error status.
                                SubmitState.Unknown -> {
                                    while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.IDLE)){}
                                }

                                SubmitState.NotStarted -> {
                                    while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.IDLE)){}
                                }

                                SubmitState.Failed -> {
                                    while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.IDLE)){}
                                }
                            }
                            // The event, outcome and market ids come from the melvedor captured
                            // when saveMelvedor was called; only the jalvedor is taken from the
                            // emission.
                            setMelvedorData(
                                MelvedorInfo(
                                    melvedor.eventId,
                                    melvedor.outcomeId,
                                    melvedor.marketId,
                                    melvedorWithMainData.quickJalvedor,
                                    accountManager.session.isAuthenticated
                                )
                            )
                        }.catch {
                            // After catch runs, the flow ends and no later emission is handled. In
                            // the login branch the status is not changed, while the other two
                            // branches set UNRECOVERABLE_ERROR.
                            when (it) {
                                is MelvedorRepository.LoginRequiredException -> {
                                    AppLog.logger.info("Melvedor needs Login - Redirect to Login Page")
                                    onLoginRequired()
                                }

                                is MelvedorRepository.NoMelvedorException -> {
                                    AppLog.logger.error("No Melvedor found for current Session")
                                    setUnrecoverableError()
                                }

                                else -> {
                                    AppLog.logger.error("API error while saving melvedor: $it")
                                    setUnrecoverableError()
                                }
                            }
                        }.collect()
                }
            } else {
                AppLog.logger.info("Melvedor needs Login - Redirect to Login Page before Save")
                onLoginRequired()
            }
        } ?: run {
            AppLog.logger.error("Melvedor needs to be initialized before saving.")
            setUnrecoverableError()
        }

    }

    /**
     * Fetches the current jalvedor and republishes it with the loaded melvedor's ids. Without a
     * loaded melvedor, no request is made and the status becomes UNRECOVERABLE_ERROR.
     */
    fun acceptNewMelvedorOdds() {
        melvedorFlow.value?.let { melvedor ->
            while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.CALLING_API)){}
            coroutineScope.launch {
                melvedorRepository.getMelvedorJalvedor().let { res ->
                    if (res is Resource.Success) {
                        while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.IDLE)){}
                        setMelvedorData(
                            MelvedorInfo(
                                melvedor.eventId,
                                melvedor.outcomeId,
                                melvedor.marketId,
                                res.data,
                                accountManager.session.isAuthenticated
                            )
                        )
                    }
                    // A failed fetch keeps the old melvedor data but sets the error status instead
                    // of IDLE.
                    if (res is Resource.Error){
                        setUnrecoverableError()
                    }
                }
            }
        } ?: run {
            AppLog.logger.error("Melvedor needs to be initialized before accepting new odds.")
            setUnrecoverableError()
        }
    }

    fun toggleTaxInfo() {
        // The update is atomic. Nothing changes when no melvedor is loaded or the jalvedor has no
        // taxInfoOpened value; otherwise that flag is inverted.
        melvedorFlow.update {
            var newState = it
            it?.let {
                val jalveDor = it.jalvedor
                val taxDescription = jalveDor.taxDescription
                if (taxDescription?.taxInfoOpened != null) {
                    // Only the taxInfoOpened flag changes; for example, true becomes false and the
                    // other jalvedor fields are copied unchanged.
                    newState = it.withJalvedor(
                        jalveDor.copy(
                            taxDescription = taxDescription.copy(
                                taxInfoOpened = taxDescription.taxInfoOpened.not()
                            )
                        )
                    )
                }
            }
            newState
        }
    }

    /**
     * Builds the bundle from the source's enum name and, when known, the sport id as a string; for
     * sport 4 this gives "iw_sport_id" = "4". The event name is passed separately to
     * trackFirebaseEvent.
     */
    private fun trackMelvedorEvent(
        eventName: String,
        sportId: Int?,
        source: JalveDorSource
    ) {
        analytics.trackFirebaseEvent(Bundle().apply {
            putString("source", source.name)
            sportId?.let {
                putString(
                    "iw_sport_id",
                    it.toString()
                )
            }
        }, eventName)
    }

    /**
     * Only the status changes; the loaded melvedor and the freebet choice stay as they are.
     */
    private fun setUnrecoverableError(){
        while (!submitStateFlow.compareAndSet(submitStateFlow.value, NowLiveState.Status.UNRECOVERABLE_ERROR)){}
    }

    /**
     * Replaces the whole melvedor, with null meaning none is loaded; this uses the same
     * compareAndSet loop as the status writes.
     */
    private fun setMelvedorData(melvedorInfo: MelvedorInfo?) {
        while (!melvedorFlow.compareAndSet(melvedorFlow.value, melvedorInfo)){}
    }


    /**
     * Does nothing while no melvedor is loaded.
     */
    fun updateStake(newStake: Double) = melvedorFlow.update { old ->
        old?.let {
            // Only the stake of the jalvedor changes, inside an atomic update; the ids and other
            // jalvedor fields stay the same.
            it.withJalvedor(it.jalvedor.copy(stake = newStake))
        }
    }

    /**
     * Stores the id first. If the current freebet list has a freebet with that bonusId, the stake
     * becomes its bonusLeft; for example, choosing id 7 with bonusLeft 10.0 sets the stake to
     * 10.0. A null id or an id not in the list leaves the stake as it is.
     */
    fun setFreebetId(id: Int?) {
        while (!freebetIdFlow.compareAndSet(freebetIdFlow.value, id)){}
        freebetManager.getState().value.find { id != null && it.bonusId == id }?.let {
            updateStake(it.bonusLeft)
        }
    }

}
