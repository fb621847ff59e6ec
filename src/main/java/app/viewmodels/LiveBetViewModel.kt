package app.viewmodels

import app.util.FreebetUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ServiceInteractor
import app.data.repository.LoginTracker
import app.data.repository.MelvedorRepository
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.data.repository.SignalRClient
import app.error.ErrorData
import app.event.LoginAction
import app.jalvedor.JalveDorManager
import app.live.LiveEventStore
import app.melvedor.MelvedorManager
import app.mapping.toLiveEvent
import app.ui.card.EventCard
import app.ui.card.OutcomeItem
import app.ui.dialog.ScrollPosition
import app.ui.error.ErrorDialogFactory
import app.ui.nav.NavCommand
import app.util.JsonUtils
import app.velbevex.NowLiveState
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.League
import com.belmenix.app.entities.domain.LeagueEvents
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.SportWithLeagueEvents
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.FreebetDto
import com.belmenix.app.entities.dto.signalrR.StartPageDto
import jalvedor.JalveDorFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lanritec.GreeceHCGFooter
import java.util.UUID

/**
 * The Live tab: the live events grouped by sport and league, the sport pills above them, and the
 * live updates that keep the events current.
 *
 * [reloadData] loads the live events and the user's country, then subscribes to the live betting
 * updates; [liveEventStore] applies those updates to [liveEvents] while it is registered with
 * [signalRClient]. [melvedorManager] runs the quick bet opened from a live outcome. [screenState]
 * is what the screen draws.
 */
class LiveBetViewModel(
    val config: ServiceInteractor,
    val signalRClient: SignalRClient,
    val sessionRepository: SessionRepository,
    val jalveDorManager: JalveDorManager,
    val jalveDorFlags: JalveDorFlags,
    val resourceProvider: ResourceProvider,
    val errorMapper: ErrorDialogFactory,
    melvedorRepository: MelvedorRepository,
    loginTracker: LoginTracker,
) : ViewModel() {

    /** Where the event list and the sport pills are scrolled to. */
    data class ScrollState(
        val liveBetScroll: ScrollPosition = ScrollPosition(0, 0),
        val sportRowScroll: ScrollPosition = ScrollPosition(0, 0),
    )

    /**
     * What the Live screen draws. [selectedSportIndex] is the id of the selected pill: 0 for all
     * sports, Int.MAX_VALUE for the user's country, else a sport id. [sports] are the pills and
     * [sportsWithLeagueEvents] the events of the selected pill.
     */
    data class State(
        val isLoading: Boolean = false,
        val selectedSportIndex: Int = 0,
        val sports: List<Sport> = emptyList(),
        val sportsWithLeagueEvents: List<SportWithLeagueEvents> = emptyList(),
        val melvedor: NowLiveState? = null,
        val footer: GreeceHCGFooter? = null,
        val scrollPositions: ScrollState = ScrollState(),
        val errorData: ErrorData? = null,
        val navigation: NavCommand? = null,
    )

    /** Stops the live updates of this screen, as leaving the Live tab does. */
    inner class LiveUpdates {
        fun stop() {
            signalRClient.leaveGroup(signalRReceiverKey)
            signalRClient.removeListener(liveEventStore)
            viewModelScope.launch { onScreenPaused() }
        }
    }

    /** The group this screen joins on the SignalR client while it shows. */
    val signalRReceiverKey: UUID = UUID.randomUUID()

    val isLoading = MutableStateFlow(false)

    /** The live events by event id. */
    val liveEvents = MutableStateFlow<Map<Int, LiveEvent>>(emptyMap())

    /** The selected sport pill, see [State.selectedSportIndex]. */
    val sportIdFlow = MutableStateFlow(0)

    val scrollState = MutableStateFlow(ScrollState())

    val errorData = MutableStateFlow<ErrorData?>(null)

    /** The navigation command waiting for the screen; null when none is. */
    val sideEffect = MutableStateFlow<NavCommand?>(null)

    /** The user's country, whose events the Int.MAX_VALUE pill shows; null when unknown. */
    val activeCategory = MutableStateFlow<String?>(null)

    /**
     * The quick bet over the list. It finds its event among [liveEvents] and sends the user to
     * the login screen through [sideEffect].
     */
    val melvedorManager = MelvedorManager(
        sessionRepository,
        melvedorRepository,
        jalveDorFlags,
        jalveDorManager,
        loginTracker,
        viewModelScope,
        EventByIdFunction(this)::invoke,
        NavigateToLoginFunction(this)::invoke,
    )

    /** Applies the live updates to [liveEvents]; start page updates are not for this screen. */
    val liveEventStore: LiveEventStore = object : LiveEventStore(liveEvents) {
        override fun onStartPage(dto: StartPageDto) = Unit
    }

    val liveUpdates = LiveUpdates()

    /**
     * The array order must match the index casts in LiveBetCombinedFlow.
     */
    val screenState: StateFlow<State> = LiveBetCombinedFlow(
        arrayOf(
            isLoading,
            jalveDorManager.outcomeIds,
            sportIdFlow,
            liveEvents,
            jalveDorFlags.getState(),
            scrollState,
            errorData,
            sideEffect,
            activeCategory,
            melvedorManager.melvedorState,
        ),
        viewModel = this
    ).stateIn(viewModelScope, SharingStarted.Eagerly, State())

    /**
     * Loads the live events grouped by sport, replacing the ones held, and then subscribes to the
     * live betting updates. A failure shows error data whose button reloads.
     */
    fun reloadData() {
        viewModelScope.launch {
            isLoading.value = true
            val result = config.apiCall(null) { api, culture -> reloadData(api, culture) }
            when (result) {
                is Resource.Success -> {
                    activeCategory.value = result.data.userCountry
                    liveEvents.value = result.data.groups
                        .flatMap { it.events.orEmpty() }
                        .filter { it.visible != false && it.isLive != false }
                        .associate { it.id to it.toLiveEvent() }
                    errorData.value = null
                    signalRClient.subscribe(SignalRClient.Subscription.LiveBettingSubscription)
                }

                is Resource.Error -> errorData.value = errorMapper.create(result, LoginAction.ReloadData)
            }
            isLoading.value = false
        }
    }

    /** Ends the live betting subscription of this screen. */
    suspend fun onScreenPaused() = LiveBetScreenPauseAction(this)()

    /**
     * Groups the events of one sport by league, both in their display order, and turns each event
     * into a card. [outcomeIds] are the outcomes in the bet slip, [freebets] the user's freebets.
     */
    fun filterLeagues(
        events: List<LiveEvent>,
        outcomeIds: List<Int>,
        freebets: List<FreebetDto>,
    ): List<LeagueEvents> = events
        .sortedWith(LiveEvent.ComparatorImpl())
        .groupBy { it.league ?: League.Empty }
        .map { (league, leagueEvents) ->
            LeagueEvents(league, leagueEvents.map { it.toEventCard(outcomeIds, freebets) })
        }
        .sortedWith(LeagueOrderComparator())

    /** "Home - Away" is shown on two lines, the game time in place of a start time. */
    private fun LiveEvent.toEventCard(outcomeIds: List<Int>, freebets: List<FreebetDto>): EventCard {
        val name = title
        val market = mainMarket
        return EventCard(
            id = id,
            name = name.substringBefore(" -").trim() + "\n" + name.substringAfter(" -", name).trim(),
            sportId = sportsId,
            league = league?.name.orEmpty(),
            startTime = gameTime.orEmpty(),
            outcomeItems = market?.outcomes?.map {
                OutcomeItem(
                    outcome = it.tip,
                    odd = JsonUtils.formatOdds(it.odd, sessionRepository.session.oddFormat),
                    locked = it.locked,
                    freebetAvailable = FreebetUtils.isUsable(freebets, this, it.odd),
                    inBetSlip = outcomeIds.contains(it.id),
                    dataSet = BetSelectData(id, true, it.id, market.id)
                )
            }.orEmpty()
        )
    }
}
