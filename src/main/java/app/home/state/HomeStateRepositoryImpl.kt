/*
 * Builds the home screen's view state as one StateFlow, assembled from private MutableStateFlows
 * plus the session, bet-selection, free-bet and melvedor flows. refreshHome calls fetchHome, which
 * maps the API response into a Home. It then writes the banner, top links, live groups,
 * bestsellers and content links into their flows. Section flows built in init recombine those
 * values through the build functions. A StartPageHandler built over liveEventsState is attached as
 * a SignalR listener in onResume and detached in onPause or unsubscribeFromSignalR. UI callbacks
 * write scroll positions and navigation commands into the same flows, or hand off to
 * JalveDorManager and MelvedorManager.
 */
package app.home.state

import app.util.FreebetUtils
import app.jalvedor.JalveDorSource
import app.jalvedor.JalveDorManager
import app.ui.card.CardEntries
import app.ui.card.EventCard
import app.ui.card.OutcomeItem
import com.belmenix.app.entities.domain.Banner
import com.belmenix.app.entities.domain.BannerElement
import com.belmenix.app.entities.domain.BaseEvent
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.ContentUrl
import com.belmenix.app.entities.domain.Footer
import com.belmenix.app.entities.domain.Home
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.domain.PreMatch
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.TopLink
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.FreebetDto
import com.belmenix.app.entities.dto.LiveEventDto
import com.belmenix.app.entities.dto.signalrR.StartPageDto
import app.config.BaseUrlConfig
import app.data.repository.LoginTracker
import app.data.repository.MelvedorRepository
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.data.repository.SignalRClient
import app.ui.error.ErrorDialogFactory
import app.error.ErrorData
import app.event.HomeAction
import app.event.HomeAction.OpenTarget
import app.event.LoginAction
import lanritec.GreeceHCGFooter
import datetime.DateFormatter
import gr.belmenix.app.R
import app.api2.ServiceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.AppLog as Logger
import app.mapping.toPreMatchList
import app.mapping.toLiveEvent
import app.mapping.toMarket
import app.ui.nav.NavCommand
import app.velbevex.NowLiveState
import app.melvedor.MelvedorManager
import jalvedor.JalveDorFlags
import repository.HomeStateRepository
import app.ui.dialog.ScrollPosition
import app.util.CountryFlags
import app.util.JsonUtils
import app.viewmodels.HomeViewModel.ActionBannerData
import app.viewmodels.HomeViewModel.BaseUrls
import app.viewmodels.HomeViewModel.BestsellerData
import app.viewmodels.HomeViewModel.ContentUrlItem
import app.viewmodels.HomeViewModel.FooterData
import app.viewmodels.HomeViewModel.HeroBannerData
import app.viewmodels.HomeViewModel.HeroBannerElementData
import app.viewmodels.HomeViewModel.HomeScrollState
import app.viewmodels.HomeViewModel.HomeViewState
import app.viewmodels.HomeViewModel.NowLiveData
import app.viewmodels.HomeViewModel.PagerState
import app.viewmodels.HomeViewModel.TopLinksData
import java.util.UUID

/**
 * The injected coroutineScope runs every eagerly started section flow, the lazily started view
 * state and the footer load. So those collectors live exactly as long as that scope does.
 */
class HomeStateRepositoryImpl(
    private val sessionRepository: SessionRepository,
    internal val serviceInteractor: ServiceInteractor,
    private val melvedorRepository: MelvedorRepository,
    private val jalveDorManager: JalveDorManager,
    private val jalveDorFlags: JalveDorFlags,
    private val signalRClient: SignalRClient,
    private val resourceProvider: ResourceProvider,
    private val loginTracker: LoginTracker,
    private val baseUrlConfig: BaseUrlConfig,
    private val appVersionInfo: String,
    private val errorDialogFactory: ErrorDialogFactory,
    coroutineScope: CoroutineScope,
) : HomeStateRepository {

    /**
     * The constructor parameter is not a property, so it is stored here for refreshHome's launch.
     * MelvedorManager below receives the same scope.
     */
    private val coroutineScope: CoroutineScope = coroutineScope
    /**
     * The onLoginRequired lambda writes popupState, which is initialized further down, so
     * MelvedorManager must not invoke it during its own construction.
     */
    private val melvedorManager = MelvedorManager(
        accountManager = sessionRepository,
        melvedorRepository = melvedorRepository,
        freebetManager = jalveDorFlags,
        outcomeTracker = jalveDorManager,
        analytics = loginTracker,
        coroutineScope = coroutineScope,
        eventLookup = EventLookupFunction(this),
        onLoginRequired = NavigateToLoginFunction(this)
    )

    /**
     * Set true at the start of refreshHome and set back to false on both its success and error
     * paths.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * The initial banner has no elements and a delay of 0, so buildBanner yields Idle scrolling
     * and no visible hero banner until refreshHome stores a non-empty one.
     */
    private val bannerState = MutableStateFlow(Banner(0, emptyList(), false))
    private val topLinksState = MutableStateFlow(TopLinksData(emptyList()))

    /**
     * Entries for the sport filter row, rebuilt by updateStartPage with the group of id 0 moved to
     * the front.
     */
    private val sportsState = MutableStateFlow<List<Sport>>(emptyList())
    /**
     * Starts at 0, the id updateStartPage gives to the "LIVE" group, so before any choice the
     * now-live section shows that group's events.
     */
    private val selectedSportId = MutableStateFlow(0)
    /**
     * Live events keyed by event id. It is read by the banner, the now-live section and findEvent,
     * and is also handed to the StartPageHandler.
     */
    private val liveEventsState = MutableStateFlow<Map<Int, LiveEvent>>(emptyMap())
    /**
     * Group id to the ids of that group's events, in delivery order; buildSportSection resolves
     * these against liveEventsState.
     */
    private val sportEventIdsState = MutableStateFlow<Map<Int, List<Int>>>(emptyMap())
    /**
     * Bestseller pre-match events keyed by id; on a duplicate id, associateBy keeps the last one.
     */
    private val bestsellerState = MutableStateFlow<Map<Int, PreMatch>>(emptyMap())

    /**
     * Picks the selected group's ids and resolves each against liveEvents, dropping ids with no
     * live event. Example: eventIds {5: [10, 11]} with only event 10 live gives one card. An
     * unknown sportId gives no cards. nowLiveSection passes the selected outcome ids into
     * freeBetSelectionIds.
     */
    fun buildSportSection(
        sports: List<Sport>,
        sportId: Int,
        eventIds: Map<Int, List<Int>>,
        liveEvents: Map<Int, LiveEvent>,
        freeBetSelectionIds: List<Int>,
        freeBets: List<FreebetDto>,
        nowLive: NowLiveState?,
    ): NowLiveData {
        val sportEvents = eventIds[sportId].orEmpty().mapNotNull { liveEvents[it] }
        val cards = CardEntries.build(
            sportEvents,
            sessionRepository.session,
            freeBetSelectionIds,
            freeBets,
        )

        return NowLiveData(
            sports,
            sportId,
            cards,
            nowLive,
        )
    }
    private val contentUrlsState = MutableStateFlow<List<ContentUrlItem>>(emptyList())
    /**
     * Null means no footer is loaded yet; refreshHome checks this before starting another footer
     * load.
     */
    internal val footerState = MutableStateFlow<Footer?>(null)
    /**
     * Dialog data for the last failed refresh; a successful refreshHome sets it back to null.
     */
    private val errorState = MutableStateFlow<ErrorData?>(null)

    /**
     * Scroll and pager positions for the home list, hero banner, sports row and footer, kept so
     * the screen can restore them.
     */
    private val liveUpdatesState = MutableStateFlow(HomeScrollState())
    /**
     * Pending navigation or snackbar command, written by navigate and by selectBet.
     */
    private val popupState = MutableStateFlow<NavCommand?>(null)

    private val stateFlow: StateFlow<HomeViewState>

    /**
     * Each section is started eagerly with an initial value computed from the current values. That
     * lets the final combine build its initial HomeViewState from their .value synchronously. All
     * flows used here are fields declared above this block, which Kotlin initializes first.
     */
    init {
        // Recomputed on every session emission, so logging in or out switches between the register
        // prompt and the hidden banner.
        val infoBoxSection = sessionRepository.getSessionFlow()
            .map { buildInfoBox(it) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, buildInfoBox(sessionRepository.session))

        // Rebuilt whenever the banner, the live events or the selected outcome ids change, so live
        // odds and selection highlights in banner items stay current.
        val bannerSection = combine(
            bannerState,
            liveEventsState,
            jalveDorManager.outcomeIds.map { it.toList() }
        ) { banner, liveEvents, outcomeIds ->
            buildBanner(banner, liveEvents, outcomeIds)
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            buildBanner(bannerState.value, liveEventsState.value, jalveDorManager.outcomeIds.value.toList())
        )

        // This combine overload passes the latest values as an array in argument order. Each cast
        // index below must match the position of its flow, and the initial value must repeat the
        // same seven sources.
        val nowLiveSection = combine<Any?, NowLiveData>(
            sportsState,
            selectedSportId,
            sportEventIdsState,
            liveEventsState,
            jalveDorManager.outcomeIds.map { it.toList() },
            jalveDorFlags.getState(),
            melvedorManager.melvedorState
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            buildSportSection(
                values[0] as List<Sport>,
                values[1] as Int,
                values[2] as Map<Int, List<Int>>,
                values[3] as Map<Int, LiveEvent>,
                values[4] as List<Int>,
                values[5] as List<FreebetDto>,
                values[6] as NowLiveState?,
            )
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            buildSportSection(
                sportsState.value,
                selectedSportId.value,
                sportEventIdsState.value,
                liveEventsState.value,
                jalveDorManager.outcomeIds.value.toList(),
                jalveDorFlags.getState().value,
                melvedorManager.melvedorState.value,
            )
        )

        // Rebuilt when the bestsellers, the selected outcome ids or the free bets change.
        val bestsellerSection = combine(
            bestsellerState,
            jalveDorManager.outcomeIds.map { it.toList() },
            jalveDorFlags.getState()
        ) { bestsellers, outcomeIds, freeBets ->
            buildBestseller(bestsellers, outcomeIds, freeBets)
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            buildBestseller(
                bestsellerState.value,
                jalveDorManager.outcomeIds.value.toList(),
                jalveDorFlags.getState().value
            )
        )

        // Rebuilt when the footer loads or the session changes, since the last-login text comes
        // from the session.
        val footerSection = combine(footerState, sessionRepository.getSessionFlow()) { footer, session ->
            buildFooter(footer, session)
        }.stateIn(coroutineScope, SharingStarted.Eagerly, buildFooter(footerState.value, sessionRepository.session))

        // Eleven sources whose array positions must match the HomeViewState constructor order
        // below. SharingStarted.Lazily starts collecting at the first subscriber and then keeps
        // running in the scope; until then the initial snapshot is the value.
        stateFlow = combine<Any?, HomeViewState>(
            loadingState,
            infoBoxSection,
            bannerSection,
            topLinksState,
            nowLiveSection,
            bestsellerSection,
            contentUrlsState,
            footerSection,
            errorState,
            liveUpdatesState,
            popupState
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            HomeViewState(
                values[0] as Boolean,
                values[1] as ActionBannerData,
                values[2] as HeroBannerData,
                values[3] as TopLinksData,
                values[4] as NowLiveData,
                values[5] as BestsellerData,
                values[6] as List<ContentUrlItem>,
                values[7] as FooterData,
                values[8] as ErrorData?,
                values[9] as HomeScrollState,
                values[10] as NavCommand?,
            )
        }.stateIn(
            coroutineScope,
            SharingStarted.Lazily,
            HomeViewState(
                loadingState.value,
                infoBoxSection.value,
                bannerSection.value,
                topLinksState.value,
                nowLiveSection.value,
                bestsellerSection.value,
                contentUrlsState.value,
                footerSection.value,
                errorState.value,
                liveUpdatesState.value,
                popupState.value,
            )
        )
    }

    /**
     * One random key per repository instance. It is used for joinGroup, leaveGroup and
     * unsubscribe, so all three address the same registration.
     */
    private val signalRReceiverKey = UUID.randomUUID()
    /**
     * Declared after init, so these two fields are not yet set while init runs; only onResume,
     * onPause and unsubscribeFromSignalR use them.
     */
    private val updateReceiver = StartPageHandler(this, liveEventsState)


    override fun getViewState() = stateFlow
    /**
     * Returns true after a successful fetch and false on any error, including a cancelled one.
     */
    override suspend fun refreshHome(): Boolean {
        // Set before the first suspension so the screen shows loading for the whole refresh.
        loadingState.value = true

        jalveDorManager.reloadJalveDor()
        jalveDorFlags.setFlag(false)
        // The footer is fetched only while none is loaded, in its own coroutine so the home
        // request does not wait for it; a failed fetch leaves it null, so the next refreshHome
        // tries again.
        if (footerState.value == null) {
            coroutineScope.launch {
                FooterLoadCoroutine(this@HomeStateRepositoryImpl).load()
            }
        }

        // Suspends until the home request finishes. Nothing below it runs concurrently with the
        // footer coroutine except that load.
        val homeResource = fetchHome()
        if (homeResource is Resource.Success) {
            val home = homeResource.data
            val banner = home.banner
            // A missing or empty banner leaves the previously stored banner in place instead of
            // clearing it.
            if (banner != null && banner.elements.isNotEmpty()) {
                bannerState.value = banner
            }
            topLinksState.value = TopLinksData(
                home.topLinks
                )
            // The live groups from the home response are mapped through updateStartPage, replacing
            // the live events, sports and group ids together.
            updateStartPage(home.startPage)
            // Bestsellers are replaced as a whole; events missing from the new response disappear.
            bestsellerState.value = home.bestseller.associateBy { it.id }

            // Each content link becomes a footer action, and a language-selection entry is always
            // appended last. Example: two fetched links give three items.
            contentUrlsState.value = home.contentUrls
                .map { url ->
                    val action = when {
                        // The mailbox check comes first, so a link whose url contains "mailbox"
                        // opens the mailbox even when openExtern is true.
                        url.url.contains("mailbox") -> OpenTarget.OpenMailbox
                        url.openExtern -> OpenTarget.OpenWebUrl(url.url)
                        else -> OpenTarget.OpenWebPage(url.url, url.name)
                    }
                    ContentUrlItem(name = url.name, footerLinkClicked = action)
                } +
                listOf(
                    ContentUrlItem(
                        name = resourceProvider.getString(R.string.home_label_language_selection),
                        footerLinkClicked = OpenTarget.OpenLanguageSelection
                    )
                )
        }

        if (homeResource is Resource.Error) {
            loadingState.value = false
            Logger.d("standardErrorHandler: $homeResource")
            // Cancelled requests produce no dialog and leave errorState unchanged, but still
            // report false.
            if (homeResource.errorType != ErrorType.Cancelled) {
                // The dialog is created with LoginAction.ReloadData as its action.
                errorState.value = errorDialogFactory.create(homeResource, LoginAction.ReloadData)
            }
            return false
        }

        // Reached only on success, so a stale error dialog from an earlier refresh is cleared
        // here.
        errorState.value = null
        loadingState.value = false
        return true
    }

    override suspend fun subscribeToSignalR() =
        signalRClient.subscribe(SignalRClient.Subscription.StartpageSubscription)

    /**
     * Maps group keys to ids: "LIVE" in any case gives 0, a key CountryFlags recognizes gives
     * Int.MAX_VALUE, and otherwise the key is parsed as an int. Example: "live" gives 0 and "5"
     * gives 5. A key that is none of these gives null and its group is skipped. Keys mapping to
     * the same id share one map entry, so the last such group's events are kept.
     */
    fun updateStartPage(homeUpdates: StartPageDto) {
        // "LIVE" is group 0, country groups sort last, all others use their numeric sport id
        val eventsByGroupId = buildMap<Int, List<LiveEventDto>> {
            for ((key, group) in homeUpdates.groups) {
                val groupId = when {
                    key.equals("LIVE", ignoreCase = true) -> 0
                    CountryFlags.isKnownCountry(key) -> Int.MAX_VALUE
                    else -> key.toIntOrNull()
                }
                if (groupId != null) {
                    put(groupId, group.events)
                }
            }
        }

        // Flattens every group's events into one list; an event listed in several groups appears
        // once per group before keying.
        val liveEvents = eventsByGroupId
            .values
            .fold<List<LiveEventDto>, List<LiveEventDto>>(emptyList()) { acc, events -> acc + events }
            .map { it.toLiveEvent() }

        // Keyed by event id, so repeated events collapse to one entry and the last occurrence
        // wins.
        liveEventsState.value = liveEvents.associateBy { it.id }
        // Repeats the key-to-id mapping from above so sports and event-id groups use the same ids.
        // Each id gets a display name: the localized all-live label, the country key itself, or
        // the group's name.
        sportsState.value = homeUpdates.groups
            .mapNotNull { (key, group) ->
                val groupId = when {
                    key.equals("LIVE", ignoreCase = true) -> 0
                    CountryFlags.isKnownCountry(key) -> Int.MAX_VALUE
                    else -> key.toIntOrNull()
                }
                groupId?.let {
                    Sport(
                        id = it,
                        name = when {
                            key.equals("LIVE", ignoreCase = true) -> resourceProvider.getString(R.string.sport_filter_label_live_all)
                            CountryFlags.isKnownCountry(key) -> key
                            else -> group.name
                        },
                        eventCount = group.count,
                    )
                }
            }
            .toMutableList()
            .apply {
                // The "all live" entry always comes first
                val allLiveSport = firstOrNull { it.id == 0 }
                // Moves the group of id 0 to index 0 and leaves the other entries in their
                // original order.
                if (allLiveSport != null) {
                    remove(allLiveSport)
                    add(0, allLiveSport)
                }
            }
        // Stores each group's event ids in delivery order for buildSportSection.
        sportEventIdsState.value = eventsByGroupId.mapValues { (_, events) -> events.map { it.id } }
    }

    /**
     * Maps a successful response into a Home and returns an Error resource unchanged.
     */
    suspend fun fetchHome(): Resource<Home> {
        val resource = serviceInteractor.apiCall(null) { apiService, language ->
            apiService.getHome(language, true, true)
        }
        return when (resource) {
            is Resource.Success -> {
                val homeDto = resource.data
                // A missing banner stays null, and a missing showCountdown becomes false.
                val banner = homeDto.banner?.let { bannerDto ->
                    Banner(
                        bannerDto.delaySeconds,
                        bannerDto.elements.map { element ->
                            BannerElement(
                                element.type,
                                element.imageUrl,
                                element.targetUrl,
                                element.width,
                                element.height,
                                element.header,
                                element.body1,
                                element.body2,
                                element.showCountdown ?: false,
                                element.eventStart,
                                element.market?.toMarket(),
                                element.eventId,
                                element.isLive,
                            )
                        }
                    )
                }
                val bestseller = homeDto.bestseller.toPreMatchList()
                // Content links with a null name or url are dropped, and a null openExtern becomes
                // false.
                val contentUrls = homeDto.contentUrls.mapNotNull { url ->
                    if (url.name != null && url.url != null) {
                        ContentUrl(url.name, url.url, url.openExtern ?: false)
                    } else {
                        null
                    }
                }
                val topLinks = homeDto.topLinks.map { link ->
                    TopLink(link.id, link.isCountryFeature, link.name, link.url)
                }
                Resource.Success(Home(banner, bestseller, contentUrls, homeDto.lbfLiveEvents, topLinks))
            }
            is Resource.Error -> resource
        }
    }

    /**
     * Live events are checked first, so an id present in both maps returns the live event.
     */
    override fun findEvent(id: Int): BaseEvent? = liveEventsState.value[id] ?: bestsellerState.value[id]

    /**
     * Changing the id triggers nowLiveSection to rebuild its cards for that group.
     */
    override fun selectNowSport(sportId: Int) {
        selectedSportId.value = sportId
    }

    /**
     * The listener is removed after the unsubscribe call; also returns the unsubscribe result
     * unchanged.
     */
    override suspend fun unsubscribeFromSignalR() = signalRClient
        .unsubscribe(signalRReceiverKey, SignalRClient.Subscription.StartpageSubscription)
        .also { signalRClient.removeListener(updateReceiver) }


    /**
     * Copies the nested hero banner state so liveUpdatesState gets a new value and emits it.
     */
    override fun updateHeroBannerScrollPosition(index: Int, offset: Int) {
        liveUpdatesState.value = liveUpdatesState.value.copy(
            heroBanner = liveUpdatesState.value.heroBanner.copy(
                listState = ScrollPosition(index, offset)
            )
        )
    }

    /**
     * Stores into the existing map in place without assigning liveUpdatesState. No new view state
     * is emitted for this; the map is read with the next emission.
     */
    override fun updateFooterScrollPosition(index: Int, offset: Int, key: String) {
        val dataState = liveUpdatesState.value
        dataState.footer.statesMap[key] = ScrollPosition(index, offset)
    }

    /**
     * Replaces the whole state with a copy, which emits a new HomeScrollState.
     */
    override fun updateSportRowScrollPosition(index: Int, offset: Int) {
        liveUpdatesState.value.let { dataState ->
            liveUpdatesState.value = dataState.copy(sportsRow = ScrollPosition(index, offset))
        }
    }

    /**
     * The chosen free bet id, or null for none, goes to MelvedorManager.
     */
    override fun selectMelvedorFreebet(freebetId: Int?) {
        melvedorManager.setFreebetId(freebetId)
    }

    override fun saveMelvedor(stake: Double, freebetId: Int?) {
        // Saves with JalveDorSource.Home as the origin of the bet.
        melvedorManager.saveMelvedor(stake, freebetId, JalveDorSource.Home)
    }

    override fun updateMelvedorStake(stake: Double) {
        melvedorManager.updateStake(stake)
    }

    override fun updateHomeScrollPosition(index: Int, offset: Int) {
        liveUpdatesState.value = liveUpdatesState.value.copy(
            verticalList = ScrollPosition(index, offset)
        )
    }

    override fun acceptNewMelvedorOdds() {
        melvedorManager.acceptNewMelvedorOdds()
    }

    override fun closeMelvedor() {
        melvedorManager.clearMelvedor()
    }

    override fun toggleMelvedorTaxInfo() {
        melvedorManager.toggleTaxInfo()
    }

    /**
     * Same nested-copy pattern as the hero banner list, storing the page and fractional offset.
     */
    override fun updateHeroPagerScrollPosition(page: Int, offset: Float) {
        liveUpdatesState.value = liveUpdatesState.value.copy(
            heroBanner = liveUpdatesState.value.heroBanner.copy(
                pagerState = PagerState(page, offset)
            )
        )
    }

    /**
     * Joins the subscription group for this key and attaches the update listener; onPause undoes
     * both.
     */
    override fun onResume() {
        signalRClient.joinGroup(signalRReceiverKey)
        signalRClient.addListener(updateReceiver)
    }

    /**
     * Reverses onResume in the same order: leave the group, then detach the listener.
     */
    override fun onPause() {
        signalRClient.leaveGroup(signalRReceiverKey)
        signalRClient.removeListener(updateReceiver)
    }

    /**
     * The melvedor is closed before the selection is toggled again, as a live selection.
     */
    override fun removeBetAndCloseMelvedor(eventId: Int, outcomeId: Int, marketId: Int) {
        closeMelvedor()
        // Always toggles as a live selection, passing true both in BetSelectData and as the second
        // argument.
        jalveDorManager.toggleJalveDor(BetSelectData(eventId, true, outcomeId, marketId), true)
    }

    /**
     * Passing null clears the pending command.
     */
    override fun navigate(command: NavCommand?) {
        popupState.value = command
    }

    override fun selectBet(betSelectData: BetSelectData) {
        val result: JalveDorManager.ToggleResult = jalveDorManager.toggleJalveDor(betSelectData, betSelectData.isLive)

        // The snackbar text is formatted with the limit that toggleJalveDor returned.
        if (result is JalveDorManager.ToggleResult.LimitReached) {
            popupState.value = NavCommand.ShowSnackBar(
                resourceProvider.format(R.string.bet_maximum_count_reached, result.limit)
            )
        }

        // The outcome ids are read after the toggle, so they tell whether this live selection was
        // just added (open melvedor, no free bet) or removed (close melvedor).
        if (betSelectData.isLive) {
            if (jalveDorManager.outcomeIds.value.contains(betSelectData.outcomeId)) {
                melvedorManager.initMelvedor(betSelectData, null)
                // A newly opened melvedor starts without a free bet selected.
                melvedorManager.setFreebetId(null)
            } else {
                melvedorManager.clearMelvedor()
            }
        }
    }

    /**
     * Signed-out users get a visible register prompt with the Register action; signed-in users get
     * a hidden banner.
     */
    fun buildInfoBox(session: IwSession): ActionBannerData =
        if (!session.isAuthenticated) {
            ActionBannerData(
                true,
                resourceProvider.getString(R.string.home_info_view_register_label_text),
                resourceProvider.getString(R.string.home_info_view_register_button_text),
                HomeAction.Register
            )
        } else {
            ActionBannerData(false)
        }

    /**
     * Auto-scroll needs a positive delay and more than one element. Example: delay 5 with 3
     * elements gives Timed(5000); any delay with 1 element gives Idle.
     */
    fun buildBanner(banner: Banner, liveEvents: Map<Int, LiveEvent>, selectedOutcomeIds: List<Int>): HeroBannerData {
        val autoScroll = if (banner.delaySeconds > 0 && banner.elements.size > 1) {
            HeroBannerData.ScrollBehaviour.Timed(banner.delaySeconds * 1000L)
        } else {
            HeroBannerData.ScrollBehaviour.Idle
        }
        val items = banner.elements.map { element ->
            val event = liveEvents[element.eventId]
            // The live event's market is newer than the one delivered with the banner
            val market = event?.mainMarket ?: element.market
            // Orders outcomes 1, X, 2, then any other tip; sortedBy is stable, so other tips keep
            // their original order.
            val outcomes = if (market != null) {
                market.outcomes
                    .sortedBy { outcome ->
                        when (outcome.tip) {
                            "1" -> 1
                            "X" -> 2
                            "2" -> 3
                            else -> 4
                        }
                    }
                    .map { outcome ->
                        OutcomeItem(
                            outcome.tip,
                            JsonUtils.formatOdds(outcome.odd, sessionRepository.session.oddFormat),
                            outcome.locked,
                            false,
                            selectedOutcomeIds.contains(outcome.id),
                            BetSelectData(element.eventId, element.isLive, outcome.id, market.id)
                        )
                    }
            } else {
                emptyList()
            }
            // Formats the event's score pair, so 2 and 1 give "2 : 1"; no live event or no score
            // gives null.
            val score = CardEntries.score(event)?.let { "${it.first} : ${it.second}" }
            HeroBannerElementData(
                element.type,
                element.imageUrl,
                element.targetUrl,
                element.width,
                element.height,
                element.header,
                element.body1,
                element.body2,
                element.showCountdown,
                element.eventStart,
                outcomes,
                element.eventId,
                element.isLive,
                score
            )
        }
        // The visibility flag is true only when the banner has at least one element.
        return HeroBannerData(autoScroll, items, banner.elements.isNotEmpty())
    }

    /**
     * Each outcome is marked selected if its id is in selectedOutcomeIds, and marked free-bet
     * usable by FreebetUtils for that event and odd.
     */
    fun buildBestseller(
        bestsellers: Map<Int, PreMatch>,
        selectedOutcomeIds: List<Int>,
        freeBets: List<FreebetDto>,
    ): BestsellerData {
        val items = bestsellers.map { (_, preMatch) ->
            val startTime = JsonUtils.formatWithPattern(preMatch.isLive(), preMatch.startTime)
            val name = preMatch.name ?: ""
            // "Home - Away" is shown on two lines
            val title = if (" -" in name) name.substringBefore(" -").trim() + "\n" + name.substringAfter(" -").trim() else name
            // A missing sport id becomes -1 and a missing league name becomes an empty string.
            val sportId = preMatch.sportId ?: -1
            val leagueName = preMatch.league?.name ?: ""
            val mainMarket = preMatch.mainMarket
            // An event without a main market gets a card with no outcomes.
            val outcomes = mainMarket?.outcomes?.map { outcome ->
                OutcomeItem(
                    outcome.tip,
                    JsonUtils.formatOdds(outcome.odd, sessionRepository.session.oddFormat),
                    outcome.locked,
                    FreebetUtils.isUsable(freeBets, preMatch, outcome.odd),
                    selectedOutcomeIds.contains(outcome.id),
                    BetSelectData(preMatch.id, false, outcome.id, mainMarket.id)
                )
            } ?: emptyList()
            EventCard(preMatch.id, title, sportId, leagueName, startTime, outcomes)
        }
        return BestsellerData(items)
    }

    /**
     * Base urls come from the config and the SignalR hub connector. A session with no last login
     * gives an empty last-login string.
     */
    fun buildFooter(footer: Footer?, session: IwSession): FooterData {
        val baseUrls = BaseUrls(baseUrlConfig.baseUrl, signalRClient.hubConnector.baseUrl)
        val lastLogin = session.lastLogin?.toString(DateFormatter.forStyle(3)) ?: ""
        return FooterData(appVersionInfo, baseUrls, false, lastLogin, false, footer, GreeceHCGFooter())
    }
}
