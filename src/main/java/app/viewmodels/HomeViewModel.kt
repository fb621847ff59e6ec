/*
 * Turns the repository's home-screen state into a StateFlow for the screen and builds the
 * navigation command for the web fragment. The nested data classes describe that state:
 * HomeViewState gathers one value per screen section, plus loading, error, scroll positions and a
 * pending navigation command. Screen pause and reload-then-resubscribe are handed to separate
 * coroutine helpers that receive this ViewModel.
 */
package app.viewmodels

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.HomeStateRepository
import app.config.BaseUrlConfig
import app.data.repository.ResourceProvider
import app.error.ErrorData
import app.event.SideEffectTriggered
import app.event.HomeAction
import app.models.LanguageState
import app.velbevex.NowLiveState
import app.ui.card.OutcomeItem
import app.ui.card.EventCard
import app.ui.dialog.ScrollPosition
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.Footer
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.TopLink
import lanritec.GreeceHCGFooter
import gr.belmenix.app.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.joda.time.DateTime

/**
 * The repository's getViewState() is called twice when the ViewModel is built, once to get the
 * flow to collect and once to read its current value as the seed.
 */
class HomeViewModel(
    val repository: HomeStateRepository,
    val settings: LanguageState,
    val context: app.data.repository.ResourceProvider,
    val baseUrl: app.config.BaseUrlConfig
) : ViewModel() {

    /**
     * Eagerly starts collecting as soon as the ViewModel exists and keeps going until
     * viewModelScope is cleared; seeding with the repository's current value means readers never
     * see a placeholder state.
     */
    val uiState =
        repository.getViewState()
            .stateIn(viewModelScope, SharingStarted.Eagerly, repository.getViewState().value)

    /**
     * Opens the web fragment with these arguments.
     */
    fun navigateTo(args: Bundle?) = webFragmentNavigation(args)

    /**
     * Ends the live start-page subscription once the screen is left.
     */
    suspend fun onScreenPause() = onScreenPauseCoroutine(this)()

    /**
     * Reloads the home page and, when that worked, subscribes to its live updates again.
     */
    suspend fun reloadSubscribe() = HomeReloadSubscribeCoroutine(this).run()

    /**
     * The builder is static so it can be used without a ViewModel instance, and the member
     * navigateTo simply forwards to it.
     */
    companion object {
        // A null args bundle is passed through unchanged to the navigation command.
        fun webFragmentNavigation(args: Bundle?) =
            NavCommand.NavigateToDestination(R.id.webFragment, args, SideEffectTriggered)
    }

    /**
     * By default this points at the first pager page with zero offset and the list at
     * ScrollPosition(0, 0).
     */
    data class HeroScrollState(
        val pagerState: PagerState = PagerState(),
        val listState: ScrollPosition = ScrollPosition(0, 0),
    )

    data class HomeScrollState(
        val verticalList: ScrollPosition = ScrollPosition(0, 0),
        val sportsRow: ScrollPosition = ScrollPosition(0, 0),
        val heroBanner: HeroScrollState = HeroScrollState(),
        val footer: FooterScrollState = FooterScrollState(),
    ) {
        /**
         * The map is mutable, and data-class copy() is shallow, so a copied HomeScrollState shares
         * the same map instance with the original.
         */
        data class FooterScrollState(
            val statesMap: MutableMap<String, ScrollPosition> = HashMap(),
        )
    }

    /**
     * Every field has a default, so HomeViewState() is a complete empty state: not loading, no
     * error, no pending navigation and all sections at their defaults.
     */
    data class HomeViewState(
        val isLoading: Boolean = false,
        val actionBannerData: ActionBannerData = ActionBannerData(),
        val heroBannerData: HeroBannerData = HeroBannerData(),
        val topLinksData: TopLinksData = TopLinksData(),
        val nowLiveData: NowLiveData = NowLiveData(),
        val bestsellerData: BestsellerData = BestsellerData(),
        val contentUrls: List<ContentUrlItem> = emptyList(),
        val footerData: FooterData = FooterData(),
        val errorData: ErrorData? = null,
        val scrollState: HomeScrollState = HomeScrollState(),
        val sideEffectCommand: NavCommand? = null,
    )

    /**
     * Hidden by default, with empty texts and no action attached.
     */
    data class ActionBannerData(
        val isVisible: Boolean = false,
        val bannerText: String = "",
        val actionText: String = "",
        val actionEvent: HomeAction? = null,
    )

    /**
     * Holds the page index together with a fractional offset within that page, starting at page 0
     * with offset 0f.
     */
    data class PagerState(
        val currentPage: Int = 0,
        val pageOffsetFraction: Float = 0f,
    )

    data class HeroBannerData(
        val scrollBehaviour: ScrollBehaviour = ScrollBehaviour.Idle,
        val bannerElements: List<HeroBannerElementData> = emptyList(),
        val isVisible: Boolean = false,
    ) {
        /**
         * Idle is a single shared object, while Timed carries its delay in milliseconds, so two
         * Timed values with the same delay compare equal.
         */
        sealed class ScrollBehaviour {
            object Idle : ScrollBehaviour()
            data class Timed(val delayMillis: Long) : ScrollBehaviour()
        }
    }

    data class HeroBannerElementData(
        val type: Int,
        val imageUrl: String,
        val targetUrl: String,
        val width: Int,
        val height: Int,
        val header: String?,
        val body1: String?,
        val body2: String?,
        val showCountdown: Boolean,
        val eventStart: String?,
        val bets: List<OutcomeItem>,
        val eventId: Int,
        val isLive: Boolean,
        val liveScore: String?,
    ) {
        /**
         * Checked again against the clock on every read. For example, showCountdown true with an
         * eventStart one hour ahead gives true; a start time already past, a null start or
         * showCountdown false gives false.
         */
        val isCountdownRunning
            get() = if (showCountdown && eventStart != null) {
                // Joda parses the string as an ISO date-time and throws IllegalArgumentException
                // if it cannot parse it.
                DateTime(eventStart).millis > System.currentTimeMillis()
            } else false
    }

    /**
     * Pairs a display name with the action dispatched when that link is clicked.
     */
    data class ContentUrlItem(
        val name: String,
        val footerLinkClicked: HomeAction.OpenTarget,
    )

    /**
     * Both URLs default to empty strings, so the default instance prints as just a line break.
     */
    data class BaseUrls(
        val baseUrl: String = "",
        val signalRUrl: String = "",
    ) {
        // Shown as two lines: base URL, then SignalR URL
        override fun toString() = "$baseUrl\n$signalRUrl"
    }

    data class TopLinksData(
        val topLinks: List<TopLink> = emptyList(),
    )

    /**
     * Starts with no sports, selectedSportId 0, no events and a null melvedorData.
     */
    data class NowLiveData(
        val sports: List<Sport> = emptyList(),
        val selectedSportId: Int = 0,
        val eventsForSelection: List<EventCard> = emptyList(),
        val melvedorData: NowLiveState? = null,
    )

    data class BestsellerData(
        val events: List<EventCard> = emptyList(),
    )

    /**
     * The showBaseUrls and showLastLogin flags are kept apart from the values they control and
     * both start false. Both footer objects are null until they are set.
     */
    data class FooterData(
        val appVersion: String = "",
        val baseUrls: BaseUrls = BaseUrls(),
        val showBaseUrls: Boolean = false,
        val lastLogin: String = "",
        val showLastLogin: Boolean = false,
        val footer: Footer? = null,
        val greeceHCGFooter: GreeceHCGFooter? = null,
    )

}
