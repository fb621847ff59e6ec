/*
 * Drives the Bets screen by turning loaded sports data and user events into one `BetsViewState`.
 * Private `MutableStateFlow`s feed two pipelines: Today data flows through `sportScreenData`, and
 * per-sport sections flow through `defaultActionData`. `combinedData` then chooses between them
 * using `selectedSportId`, and `viewState` merges the result with loading, error, scroll and
 * navigation fields. `onEvent` routes UI actions to loaders that call `dataFetcher.apiCall`, map
 * DTOs into domain objects, and build `EventCard`s through `addTo`. Every change to the sport
 * screen data must go through `observeScreenData`, so that queued transforms apply in order.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ServiceInteractor
import app.jalvedor.JalveDorManager
import app.data.repository.PreferencesStore
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.error.ErrorData
import app.event.AppEvent
import app.event.LoginAction
import app.event.MelvedorAction
import app.event.SideEffectTriggered
import app.event.SportEvent
import app.event.TodayAction
import app.event.UpdateScrollPositionEvent
import app.exceptions.UnhandledEventException
import app.logging.AppLog
import app.mapping.toLeagueCategoryList
import app.mapping.toPreMatchList
import app.mapping.toSportList
import app.ui.card.EventCard
import app.ui.card.OutcomeItem
import app.ui.dialog.ScrollPosition
import app.ui.error.ErrorDialogFactory
import app.ui.nav.NavCommand
import app.util.JsonUtils.formatOdds
import app.util.JsonUtils.formatWithPattern
import jalvedor.JalveDorFlags
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.BettingOfferLeague
import com.belmenix.app.entities.domain.BettingOfferSports
import com.belmenix.app.entities.domain.GamesToday
import com.belmenix.app.entities.domain.League
import com.belmenix.app.entities.domain.LeagueEvents
import com.belmenix.app.entities.domain.LeaguesToday
import com.belmenix.app.entities.domain.PreMatch
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.BettingOfferLeagueDto
import com.belmenix.app.entities.dto.BettingOfferSportsDto
import com.belmenix.app.entities.dto.FreebetDto
import com.belmenix.app.entities.dto.GamesTodayDto
import lanritec.GreeceHCGFooter
import gr.belmenix.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import app.util.FreebetUtils

/**
 * Owns every flow the screen reads; its collaborators supply network calls (`dataFetcher`),
 * strings, the bet slip's outcome ids (`leagueFilter`), freebet state (`eventSource`) and error
 * dialog content.
 */
class BetsViewModel(
    private val sportsRepository: SessionRepository,
    private val betsRepository: PreferencesStore,
    private val dataFetcher: ServiceInteractor,
    internal val resourceProvider: ResourceProvider,
    internal val leagueFilter: JalveDorManager,
    internal val eventSource: JalveDorFlags,
    private val errorMapper: ErrorDialogFactory,
) : ViewModel() {

    // ---- public state objects ----

    data class BetsScreenScrollState(
        val verticalList: ScrollPosition = ScrollPosition(0, 0),
        val topLevelSportsRow: ScrollPosition = ScrollPosition(0, 0)
    )

    /** Content states of the Bets screen. */
    sealed interface ScreenData {
        /** The initial, empty state when nothing has been loaded yet. */
        data object Empty : ScreenData

        /** "Today" view: the sports available today and their league events. */
        data class Today(
            val sports: List<com.belmenix.app.entities.domain.Sport> = emptyList(),
            val selectedSportId: Int? = null,
            val leagueEvents: List<LeagueEvents> = emptyList(),
        ) : ScreenData

        /**
         * Standard sport view: the betting offer of a selected sport,
         * organized into collapsible top-level sections and their inner leagues.
         */
        data class Sport(
            val sportId: Int = -1,
            val topSections: List<TopSection> = emptyList(),
            val expandedState: ExpandedSectionState = ExpandedSectionState(),
        ) : ScreenData

        /** Last-minute events. */
        data class LastMinute(
            val events: List<EventCard> = emptyList(),
        ) : ScreenData

        /** Error content shown instead of the screen data. */
        data class Error(
            val data: ErrorData,
        ) : ScreenData
    }

    /** A top-level collapsible section holding league [Section]s. */
    data class TopSection(
        val sectionId: Int,
        val title: String,
        val sections: List<Section>,
    )

    /** A second-level collapsible container: a specific league with its events. */
    data class Section(
        val leagueId: Int,
        val title: String,
        val loading: Boolean,
        val events: List<EventCard>,
    )

    /** Tracks which top-level and league-level sections are currently expanded in the sport view. */
    data class ExpandedSectionState(
        val topLevel: Map<Int, Boolean> = emptyMap(),
        val leagueLevel: Map<Int, Boolean> = emptyMap(),
    ) {
        /**
         * An id with no entry counts as collapsed, so the first toggle of an unseen id sets it to
         * true.
         */
        fun isExpanded(id: Int, isTopLevel: Boolean): Boolean {
            return if (isTopLevel) topLevel[id] == true else leagueLevel[id] == true
        }
    }

    /** The top-level rendered state for the Bets screen. */
    data class BetsViewState(
        val isLoading: Boolean = false,
        val topLevelSports: List<Sport> = emptyList(),
        val showTopLevelSportsRow: Boolean = true,
        val selectedTopLevelSportId: Int = 0,
        val screenData: ScreenData = ScreenData.Empty,
        val errorData: ErrorData? = null,
        val greeceHCGFooter: GreeceHCGFooter? = null,
        val scrollState: BetsScreenScrollState = BetsScreenScrollState(),
        val sideEffectCommand: NavCommand? = null,
    )

    // ---- internal mutable state ----
    internal val _isLoading = MutableStateFlow(false)
    /**
     * Set by `StartWebActivity` and reset to null when a `SideEffectTriggered` event arrives, so
     * each command is emitted only until the screen acknowledges it.
     */
    internal val _sideEffectCommand = MutableStateFlow<NavCommand?>(null)
    /**
     * Screen-wide error, written only by `standardErrorHandler`; it is separate from the errors
     * carried inside `ScreenData`.
     */
    private val _errorData = MutableStateFlow<ErrorData?>(null)
    /**
     * Updated only from `UpdateScrollPositionEvent`, one list at a time, chosen by the event key.
     */
    private val _scrollState = MutableStateFlow(BetsScreenScrollState())
    /**
     * Filled by `refreshBets` with the fetched sports followed by the Today pseudo-sport.
     */
    private val _topLevelSports = MutableStateFlow<List<Sport>>(emptyList())
    private val _showTopLevelSportsRow = MutableStateFlow(true)
    /** The ID of the currently selected (top-level) sport. */
    val selectedSportId = MutableStateFlow(betsRepository.getSessionTimeout())

    private val _expandedSections = MutableStateFlow<Map<Int, Boolean>>(emptyMap())
    private val _expandedLeagueSections = MutableStateFlow<Map<Int, Boolean>>(emptyMap())

    /**
     * Written only by the drain loop in `observeScreenData`, so transforms never overwrite each
     * other out of order.
     */
    internal val _screenData = MutableStateFlow(ScreenData.Sport())
    /**
     * Error for the sport view, set and cleared by `loadSport`; while it is non-null,
     * `defaultActionData` emits `ScreenData.Error` instead of the sections.
     */
    private val _errorState = MutableStateFlow<ErrorData?>(null)
    /**
     * Toggled by `ToggleSection` and copied into each emitted `ScreenData.Sport`, so expansion
     * survives reloads of the section list.
     */
    private val _expandedState = MutableStateFlow(ExpandedSectionState())

    /**
     * These four flows are the Today pipeline's inputs and are written by `loadToday`;
     * `SelectTodaySport` also sets `currentSportsId` before loading.
     */
    private val globalLeagueList = MutableStateFlow<List<Sport>>(emptyList())
    private val currentSportsId = MutableStateFlow<Int?>(null)
    private val eventsList = MutableStateFlow<List<LeaguesToday>>(emptyList())
    private val errorValue = MutableStateFlow<ErrorData?>(null)

    /**
     * A new map appears whenever either flow emits, using the latest value of the other.
     * Keys come from eventsList alone, and an id missing from the expanded map maps to false.
     */
    val globalSportsState = combine(_expandedSections, eventsList) { expanded, leagues ->
        leagues.associate { it.id to (expanded[it.id] == true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Pending transforms of the sport screen data,
     * applied in order by the [mergeScreensObservalbe] job.
     */
    internal val screenLoader =
        ConcurrentLinkedQueue<(ScreenData.Sport) -> ScreenData.Sport>()
    /**
     * Holds the job draining `screenLoader`, so a new drain job starts only when the previous one
     * is no longer active.
     */
    internal val mergeScreensObservalbe = AtomicReference<Job?>(null)

    /**
     * Recomputes whenever any of the seven flows emits, but reads only the error, the sport data
     * and the expanded state; the other flows only trigger a re-emission. `Lazily` starts
     * collecting at the first subscriber and keeps collecting afterwards.
     */
    @Suppress("UNCHECKED_CAST")
    private val defaultActionData: StateFlow<ScreenData> = combine(
        _expandedSections,
        _expandedLeagueSections,
        _screenData,
        leagueFilter.outcomeIds.map { it.toList() },
        _errorState,
        eventSource.getState(),
        _expandedState,
    ) { values ->
        val error = values[4] as ErrorData?
        val sport = values[2] as ScreenData.Sport
        // An error takes precedence over any loaded sections.
        if (error != null) {
            ScreenData.Error(error)
        } else {
            // Replaces whatever `expandedState` the sport data held with the current
            // `_expandedState`.
            sport.copy(expandedState = values[6] as ExpandedSectionState)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        ScreenData.Empty
    )

    /**
     * Builds the Today content from the latest games data. The bet-slip outcome ids arrive as a
     * set converted to a list, and the freebet state arrives as a list of `FreebetDto`; both are
     * passed to `addTo` for every league.
     */
    @Suppress("UNCHECKED_CAST")
    val sportScreenData: StateFlow<ScreenData> = combine(
        globalLeagueList,
        currentSportsId,
        eventsList,
        leagueFilter.outcomeIds.map { it.toList() },
        errorValue,
        eventSource.getState()
    ) { values ->
        val error = values[4] as ErrorData?
        if (error != null) {
            // A failed Today load hides the previous Today data, because `errorValue` is checked
            // first.
            ScreenData.Error(error)
        } else {
            val outcomeIds = values[3] as List<Int>
            val selectedBets = values[5] as List<FreebetDto>
            // Each `LeaguesToday` becomes a `LeagueEvents` whose league name falls back to an
            // empty string and whose null event list becomes empty.
            ScreenData.Today(
                sports = values[0] as List<Sport>,
                selectedSportId = values[1] as Int?,
                leagueEvents = (values[2] as List<LeaguesToday>).map { league ->
                    LeagueEvents(
                        League(league.id, league.name.orEmpty(), 0),
                        league.events.orEmpty().addTo(outcomeIds, selectedBets)
                    )
                }
            )
        }
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ScreenData.Empty
        )

    /** Picks the Today or the sport screen data depending on the selected sport. */
    private val combinedData: StateFlow<ScreenData> = combine(
        sportScreenData,
        defaultActionData,
        selectedSportId
    ) { d3, d4, id -> createScreenData(d3, d4, id) }
        .stateIn(viewModelScope, SharingStarted.Lazily, ScreenData.Empty)

    /**
     * The root [viewState] combines the [combinedData] tree with other fields
     * (loading state, sports list, sport selection, error, scroll state, side-effect command)
     * and the gaming commission's footer, through [CombinedStateFlow], into the single [StateFlow]
     * that the UI observes.
     */
    val viewState = CombinedStateFlow(
        arrayOf(
            _isLoading,
            _topLevelSports,
            _showTopLevelSportsRow,
            selectedSportId,
            combinedData,
            _errorData,
            _scrollState,
            _sideEffectCommand
        ),
        this
    ).stateIn(viewModelScope, SharingStarted.Lazily, BetsViewState())

    /** The service interactor, for the base url and environment name of web links. */
    internal val config get() = dataFetcher

    /** The events the screen shows, by id; the detail page takes its title from here. */
    internal val preMatches: StateFlow<Map<Int, EventCard>> = viewState.map { state ->
        when (val data = state.screenData) {
            is ScreenData.Sport -> data.topSections.flatMap { it.sections }.flatMap { it.events }
            is ScreenData.Today -> data.leagueEvents.flatMap { it.events }
            is ScreenData.LastMinute -> data.events
            else -> emptyList()
        }.associateBy { it.id }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** Builds the "no data available" error content. */
    fun createEmptyDataSet(): ErrorData {
        // The plain two-string `ErrorData`: a title and a description, with no button or action.
        return ErrorData(
            resourceProvider.getString(R.string.sport_bets_empty_data_set_label_title),
            resourceProvider.getString(R.string.sport_bets_empty_data_set_label_desc)
        )
    }

    // ---- suspend data fetchers ----

    /** Fetches the full sports list for the top-level navigation row. */
    internal suspend fun fetchBettingOffers(): Resource<BettingOfferSports> {
        // An error result is passed through unchanged; on success the DTO is cast and its nullable
        // sports list is mapped, so `sports` stays null when the DTO has none.
        return when (val sports = dataFetcher.apiCall(null) { api, culture ->
            api.getBettingOfferSports(culture)
        }) {
            is Resource.Error -> sports
            is Resource.Success<*> -> Resource.Success(
                    BettingOfferSports(
                        sports = (sports.data as BettingOfferSportsDto).sports?.toSportList()))
        }
    }

    /** Refreshes all bet-related data: Today games, sports list, and league loading. */
    internal suspend fun refreshBets(): Boolean {
        // Loading stays true until `standardErrorHandler` clears it at the end.
        _isLoading.value = true
        leagueFilter.reloadJalveDor()

        // All three loads start in `viewModelScope` rather than the caller's scope, so cancelling
        // the caller does not cancel them.
        val gamesTodayDeffered = viewModelScope.async {
            loadToday(null)
        }
        val sportsDeffered = viewModelScope.async {
            LoadSportsDeferred(this@BetsViewModel).load()
        }
        val leagueDeffered = viewModelScope.async {
            LoadSportLeaguesDeferred(this@BetsViewModel).load()
        }
        // Waits for Today and leagues first; the sports result is awaited last because it is the
        // one that decides the return value.
        awaitAll(gamesTodayDeffered, leagueDeffered)

        val result = sportsDeffered.await()
        if (result is Resource.Success) {
            val sports = result.data.sports ?: emptyList()
            // The Today pseudo-sport is always appended after the fetched sports, so it is the
            // last entry in the row. If the sports list is null or empty, the row holds only
            // Today.
            _topLevelSports.value = sports + listOf(
                Sport(
                    310321,
                    resourceProvider.getString(R.string.sport_filter_label_today)
                )
            )
        }

        // Only the sports result decides success and the screen-wide error; failures of the Today
        // and league loads surface through their own error flows.
        return standardErrorHandler(result)
    }

    /** Clears the loading state and reports an error result; returns true on success. */
    private fun standardErrorHandler(resource: Resource<*>): Boolean {
        // A cancelled request clears loading and returns false but leaves the previous error
        // untouched.
        if (resource is Resource.Error) {
            _isLoading.value = false
            AppLog.d("standardErrorHandler: $resource")
            if (resource.errorType != ErrorType.Cancelled) {
                // The dialog's action is `LoginAction.ReloadData`, which `onEvent` routes to
                // `ReloadDataCoroutine2`.
                _errorData.value = errorMapper.create(resource, LoginAction.ReloadData)
            }
            return false
        }
        // Success clears any earlier screen-wide error.
        _errorData.value = null
        _isLoading.value = false
        return true
    }

    /** Fetches the Today games, for the given sport id if one is set. */
    private suspend fun dataProvider(kosId: Int?): Resource<GamesToday> {
        // With a null `kosId` all of today's games are fetched; otherwise only the games for that
        // `kosId`.
        return when (val result = if (kosId == null) {
            dataFetcher.apiCall(null) { api, culture ->
                api.getGamesToday(culture)
            }
        } else {
            dataFetcher.apiCall(null) { api, culture ->
                api.getGamesByKosId(culture, kosId)
            }
        }) {
            is Resource.Error -> result
            is Resource.Success<*> -> {
                // On success the DTO is cast and mapped; `sports` and `leagues` are mapped
                // directly, while each league's events keep null when absent.
                val dto = result.data as GamesTodayDto
                Resource.Success(
                    GamesToday(
                        selectedSportId = dto.selectedSportId,
                        sports = dto.sports.toSportList(),
                        leagues = dto.leagues.map {
                            LeaguesToday(
                                it.id,
                                it.sportId,
                                it.name,
                                it.events?.toPreMatchList()
                            )
                        }
                    ))
            }
        }
    }

    /** Loads the sport-specific league/section structure (non-today mode). */
    private suspend fun loadSportStuff(sportID: Int): Resource<List<TopSection>> {
        // Fetches the categories and uncategorized leagues of one sport.
        val service = dataFetcher.apiCall(null) { api, culture ->
            api.getBettingOfferLeague(culture, sportID)
        }
        return when (service) {
            is Resource.Error -> service
            is Resource.Success -> {
                val data = service.data as BettingOfferLeagueDto
                val sport = BettingOfferLeague(
                    sport = data.sport,
                    categories = data.categories.toLeagueCategoryList(),
                    uncategorizedLeagues = data.uncategorizedLeagues.toLeagueCategoryList()
                )
                // Each category becomes a top section holding one collapsed, empty `Section` per
                // league; a category with null leagues gets no sections.
                val categorized = sport.categories.map { category ->
                    TopSection(
                        category.id,
                        category.name.orEmpty(),
                        category.leagues?.map { Section(it.id, it.name.orEmpty(), false, emptyList()) }
                            ?: emptyList()
                    )
                }
                // Each uncategorized league becomes its own top section holding a single `Section`
                // with the same id and name. Expanding it in the UI therefore uses that id in both
                // the top-level and the league-level maps.
                val uncategorized =
                    sport.uncategorizedLeagues.map {
                        TopSection(
                            it.id,
                            it.name.orEmpty(),
                            listOf(Section(it.id, it.name.orEmpty(), false, emptyList()))
                        )
                    }
                // Uncategorized leagues come first, then categories. Every `Section` starts with
                // `loading` false and no events; events arrive only when a league section is
                // toggled.
                Resource.Success(uncategorized + categorized)
            }
        }
    }

    // ---- event handling ----

    /**
     * Handles a sport selection: 310321 is the "Today" pseudo-sport and loads the Today view,
     * any other id loads that sport.
     */
    private fun selectNowSport(action: SportEvent.SelectNowSport) {
        // Stores the id through `setLoginCount`, which feeds `getSessionTimeout` for the initial
        // `selectedSportId`.
        val sportId = action.sportId
        betsRepository.setLoginCount(sportId)
        // Changing the selection switches `combinedData` before any data arrives.
        selectedSportId.value = sportId
        // Resets the sport data to an empty `Sport` right away, so sections from the previous
        // sport are not shown while loading.
        observeScreenData { ScreenData.Sport() }
        viewModelScope.launch {
            _isLoading.value = true
            if (sportId == 310321) {
                // Today reuses `currentSportsId`, the last sport chosen inside the Today view, or
                // null when none has been chosen yet.
                loadToday(currentSportsId.value)
            } else {
                loadSport(sportId, false)
            }
            _isLoading.value = false
        }
    }

    /**
     * When `isAndroid` is true and the sport has no sections, the selection falls back to the
     * Today id and the sport data is emptied. Today data is not reloaded here; `combinedData` just
     * shows what `sportScreenData` already holds.
     */
    internal suspend fun loadSport(sportID: Int, isAndroid: Boolean) {
        val resultData = loadSportStuff(sportID)
        when (resultData) {
            is Resource.Success -> {
                val topSections = resultData.data
                if (topSections.isEmpty() && isAndroid) {
                    selectedSportId.value = 310321
                    observeScreenData { ScreenData.Sport() }
                } else {
                    // A freshly loaded sport starts with an empty `ExpandedSectionState`, although
                    // `defaultActionData` overwrites it with `_expandedState` on emission.
                    val data = ScreenData.Sport(
                        sportId = sportID,
                        topSections = topSections,
                        expandedState = ExpandedSectionState()
                        )
                    observeScreenData { data }
                }
                // Clearing the error lets `defaultActionData` show the sections again after an
                // earlier failure.
                _errorState.value = null
            }

            is Resource.Error -> {
                // The reload button's `LoadSport` action carries the currently selected id;
                // `onEvent` turns it back into `selectNowSport`.
                _errorState.value = ErrorData(
                    resourceProvider.getString(R.string.general_error_label_title),
                    resourceProvider.getString(R.string.general_error_label_desc),
                    true,
                    resourceProvider.getString(R.string.general_error_button_reload),
                    actionEvent = TodayAction.LoadSport(selectedSportId.value)
                )
                // Empties the sections so the old sport's data does not remain behind the error.
                observeScreenData { ScreenData.Sport() }
            }
        }
    }

    /**
     * Queues a transform of `ScreenData.Sport` and makes sure a drain job is running. Transforms
     * run in first-in, first-out order, and each one sees the result of the previous one.
     */
    private fun observeScreenData(transform: (ScreenData.Sport) -> ScreenData.Sport) {
        screenLoader.offer(transform)
        // A new job is launched only when no job exists or the last one has finished; an active
        // job will pick up the transform just queued.
        if (mergeScreensObservalbe.get()?.isActive != true) {
            mergeScreensObservalbe.set(viewModelScope.launch {
                while (true) {
                    // The loop ends once the queue is empty, and the job then completes.
                    val next = screenLoader.poll() ?: break
                    _screenData.value = next(_screenData.value)
                }
            })
        }
    }

    /** Loads the "Today" games after the Today sport is selected. */
    internal suspend fun loadToday(sportId: Int?) {
        // On success all four Today flows are written together; on error only `errorValue`
        // changes, so the last good data stays underneath the error.
        val result = dataProvider(sportId)
        when (result) {
            is Resource.Success -> {
                globalLeagueList.value = result.data.sports
                // On the first load the selection is the first sport returned. After that it
                // follows the server's `selectedSportId`; for example, after `SelectTodaySport(5)`
                // the value 5 is replaced by whatever id the response reports.
                currentSportsId.value = if (currentSportsId.value == null) {
                    result.data.sports.firstOrNull()?.id
                } else {
                    result.data.selectedSportId
                }
                eventsList.value = result.data.leagues
                errorValue.value = null
            }

            is Resource.Error -> {
                // The reload action is `TodayAction.LoadToday`, which reloads all of today's games
                // without a sport id.
                errorValue.value = ErrorData(
                    resourceProvider.getString(R.string.general_error_label_title),
                    resourceProvider.getString(R.string.general_error_label_desc),
                    true,
                    resourceProvider.getString(R.string.general_error_button_reload),
                    actionEvent = TodayAction.LoadToday
                )
            }
        }
    }

    /** The event cards of [events], flagged by the bet slip's outcome ids and selected bets. */
    @Suppress("UNCHECKED_CAST")
    internal fun createMatchItems(events: List<PreMatch>, selections: List<Any?>, favorites: List<Any?>) =
        events.addTo(selections as List<Int>, favorites as List<FreebetDto>)

    /**
     * Builds one `EventCard` per `PreMatch`, in input order.
     */
    private fun List<PreMatch>.addTo(
        filteredOutcomeIds: List<Int>,
        actived: List<FreebetDto>,
    ): ArrayList<EventCard> {
        val arrayList = ArrayList<EventCard>()
        for (element in this) {
            // `formatWithPattern` receives the live flag together with the start time.
            val split = formatWithPattern(element.isLive(), element.startTime)
            val name = element.name.orEmpty()
            // The name splits at the first " -" into two lines, so "Home - Away" becomes
            // "Home\nAway". A name without " -" appears on both lines, because `substringAfter`
            // falls back to the whole name.
            arrayList.add(
                EventCard(
                id = element.id,
                name = "${name.substringBefore(" -").trim()}" + "\n" + "${
                    name.substringAfter(
                        " -",
                        name
                    ).trim()
                }",
                sportId = element.sportId ?: -1,
                league = element.league?.name.orEmpty(),
                startTime = split,
                outcomeItems = element.mainMarket?.outcomes?.map {
                    // The odd is formatted using the session's odd format.
                    val odd = formatOdds(it.odd, sportsRepository.session.oddFormat)
                    // The freebet flag comes from `FreebetUtils.isUsable` for this event and odd,
                    // and the bet-slip flag from membership in `filteredOutcomeIds`.
                    val selected = FreebetUtils.isUsable(actived, element, it.odd)
                    val filter = filteredOutcomeIds.contains(it.id)
                    // An event with no main market or outcomes gets an empty outcome list;
                    // otherwise each outcome's `BetSelectData` carries the event id, the outcome
                    // id and the main market id.
                    OutcomeItem(
                        outcome = it.tip,
                        odd = odd,
                        locked = it.locked,
                        freebetAvailable = selected,
                        inBetSlip = filter,
                        dataSet = BetSelectData(
                            element.id, false, it.id, element.mainMarket!!.id
                        )
                    )
                        }.orEmpty()
            ))
        }
        return arrayList
    }

    /** Central event dispatcher: routes [AppEvent]s to the appropriate handlers. */
    fun onEvent(event: AppEvent) {
        // Any event type not listed here reaches the `else` branch and throws
        // `UnhandledEventException`.
        when (event) {
            is TodayAction.OnScreenPause -> Unit
            is TodayAction.OnScreenResume -> viewModelScope.launch {
                // Resume logic is delegated to `BetsOnScreenResume`, which is invoked with this
                // view model.
                BetsOnScreenResume(this@BetsViewModel)()
            }

            is TodayAction.ToggleSection -> {
                // Flips the stored flag: a missing id becomes true, then false, then true again.
                // For example, toggling league 7 twice gives `{7=true}` and then `{7=false}`.
                _expandedState.update { state ->
                    val itemsState = state.isExpanded(event.id, event.top)
                    if (event.top) {
                        state.copy(topLevel = state.topLevel + (event.id to !itemsState))
                    } else {
                        state.copy(leagueLevel = state.leagueLevel + (event.id to !itemsState))
                    }
                }

                // Only league-level toggles fetch events, on both expanding and collapsing; a
                // failed fetch leaves the section as it was.
                if (!event.top) {
                    viewModelScope.launch {
                        val events = dataFetcher.apiCall(null) { api, culture ->
                            api.getEventsByLeague(culture, event.id)
                        }
                        if (events is Resource.Success) {
                            // The new cards are marked using the bet-slip outcome ids and freebet
                            // state as they are at the moment the response arrives.
                            val items = events.data.events.orEmpty().toPreMatchList().addTo(
                                leagueFilter.outcomeIds.value.toList(),
                                eventSource.getState().value
                            )
                            // Goes through the queue so the update applies to the current sport
                            // data. It replaces the events of every section whose `leagueId`
                            // matches the toggled id, including a matching section under any top
                            // section.
                            observeScreenData { screen ->
                                screen.copy(topSections = screen.topSections.map { top ->
                                    top.copy(sections = top.sections.map { section ->
                                        if (section.leagueId == event.id) section.copy(events = items) else section
                                    })
                                })
                            }
                        }
                    }
                }
            }

            is TodayAction.SelectTodaySport -> {
                // Loading is set before the coroutine starts, so the screen reflects it
                // immediately.
                _isLoading.value = true
                viewModelScope.launch {
                    // Setting the id first makes `loadToday` take its non-null branch, where the
                    // response's `selectedSportId` becomes the value.
                    currentSportsId.value = event.sportId
                    loadToday(event.sportId)
                    _isLoading.value = false
                }
            }
            is TodayAction.LoadToday -> {
                // Fetches all of today's games; `currentSportsId` keeps following the server's
                // selection once it has been set.
                _isLoading.value = true
                viewModelScope.launch {
                    loadToday(null)
                    _isLoading.value = false
                }
            }
            is TodayAction.LoadSport -> selectNowSport(
                SportEvent.SelectNowSport(event.sportId)
            )
            is TodayAction.UpdateSportsRowVisibility -> _showTopLevelSportsRow.value =
                event.visible

            is SportEvent.SelectNowSport -> selectNowSport(event)

            is UpdateScrollPositionEvent -> {
                // Only the list named by the key changes: "SCROLL_KEY_BETS" updates the vertical
                // list and "KEY_SPORT_ROW" updates the sports row. Any other key leaves both
                // positions as they were.
                _scrollState.value = _scrollState.value.copy(
                    verticalList = when (event.key) {
                        "SCROLL_KEY_BETS" -> ScrollPosition(
                            event.firstVisibleItemIndex,
                            event.firstVisibleItemScrollOffset
                        )
                        else -> _scrollState.value.verticalList
                    },
                    topLevelSportsRow = when (event.key) {
                        "KEY_SPORT_ROW" -> ScrollPosition(
                            event.firstVisibleItemIndex,
                            event.firstVisibleItemScrollOffset
                        )
                        else -> _scrollState.value.topLevelSportsRow
                    }
                )
            }

            is MelvedorAction.SelectBet -> BetSelectHandler(event, this).handle()

            is SideEffectTriggered -> {
                // Clears the command so the same navigation is not emitted again.
                _sideEffectCommand.value = null
            }

            is LoginAction.ReloadData -> viewModelScope.launch {
                // Data reload is delegated to `ReloadDataCoroutine2` inside `viewModelScope`.
                ReloadDataCoroutine2(this@BetsViewModel).run()
            }

            is LoginAction.StartWebActivity -> _sideEffectCommand.value =
                NavCommand.createWebView(dataFetcher.config, event.url)

            else -> throw UnhandledEventException(event)
        }
    }
}
