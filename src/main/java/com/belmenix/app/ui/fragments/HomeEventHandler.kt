/*
 * Routes each event from the home screen to the home view model or its repository. Most branches
 * build a NavCommand, often through viewModel.navigateTo with a bundle from
 * ComposeWebFragment.BundleFactory, and hand it to repository.navigate. Other branches store
 * scroll positions, pass Melvedor actions on to the repository, or launch suspending reloads in
 * viewModelScope. An event type with no branch throws UnhandledEventException, and an unknown
 * scroll key throws IllegalStateException.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.cache.UrlUtils
import app.exceptions.UnhandledEventException
import app.event.HomeAction
import app.event.HyperlinkClicked
import app.event.LoginAction
import app.event.MelvedorAction
import app.event.SideEffectTriggered
import app.event.SportEvent
import app.event.UpdateFooterScrollPositionEvent
import app.event.UpdateScrollPositionEvent
import app.logging.AppLog
import app.ui.nav.NavCommand
import app.viewmodels.HomeViewModel
import com.belmenix.app.entities.domain.BaseEvent
import com.belmenix.app.entities.domain.TopLink
import com.belmenix.app.ui.activities.DebugSettingsActivity
import com.belmenix.app.ui.activities.InboxActivity
import app.event.AppEvent as ComposeViewEvent
import gr.belmenix.app.R
import kotlinx.coroutines.launch

internal class HomeEventHandler(
    private val fragment: HomeFragment,
) : Function1<ComposeViewEvent, Unit> {

    override fun invoke(e: ComposeViewEvent) {
        // The view model is read from the fragment's Lazy on every call, so the handler keeps no
        // reference of its own.
        val viewModel = fragment.viewModelLazy.value
        val r = viewModel.repository
        when (e) {
            is HomeAction.OnScreenPause -> {
                // The repository is paused synchronously first; the suspending onScreenPause runs
                // later in viewModelScope, outside this call.
                r.onPause()
                viewModel.viewModelScope.launch {
                    viewModel.onScreenPause()
                }
            }

            is HomeAction.OnScreenResume -> {
                // Resume mirrors pause: the repository resumes at once, and the subscription
                // reload is launched as a coroutine.
                r.onResume()
                viewModel.viewModelScope.launch {
                    viewModel.reloadSubscribe()
                }
            }

            is HomeAction.NavigateToBannerDetails -> {

                val banner: HomeViewModel.HeroBannerElementData = e.heroBannerElementData

                // 1. Determine event type: Live or Prematch
                val navCommand: NavCommand

                // 2. Use the eventId if it exists
                if (banner.eventId != 0) {
                    val culture = viewModel.settings.selectedCultureName
                    val eventPath = if (banner.isLive) "live/event" else "bettingoffer/eventoffer"
                    // For example, culture "en" and event 42 give "/en/live/event/42" for a live
                    // banner and "/en/bettingoffer/eventoffer/42" for a prematch one.
                    val targetUrl = "/$culture/$eventPath/${banner.eventId}"

                    // The page title is the banner header and body1 joined by one space.
                    navCommand = viewModel
                        .navigateTo(
                            ComposeWebFragment.BundleFactory.createBundleFromUrl(
                                viewModel.baseUrl, targetUrl,
                                banner.header + " " + banner.body1
                            )
                        )
                } else {
                    // 3. Fallback to the target URL if no ID
                    val targetUrl: String = banner.targetUrl
                    // The title "0" makes ToolbarTextCollector take the toolbar text from the web
                    // page state instead of a fixed title.
                    navCommand = viewModel
                        .navigateTo(
                            ComposeWebFragment.BundleFactory.createBundleFromUrl(
                                viewModel.baseUrl, targetUrl,
                                "0"
                            )
                        )
                }

                // Both banner branches end in this one navigate call.
                r.navigate(navCommand)
            }

            is HomeAction.NavigateTopLink -> {
                val topLink:TopLink =  e.topLink
                val linkUrl = topLink.url
                // A top link with a null URL is dropped without navigating or logging.
                if (linkUrl != null) {
                    val c = viewModel
                        .navigateTo(
                            ComposeWebFragment.BundleFactory
                                .createBundleFromUrl(
                                    viewModel.baseUrl,
                                    linkUrl, topLink.name
                                )
                        )
                    r.navigate(c)
                }
            }

            is SportEvent.SelectNowSport -> {
                val sportId = e.sportId
                r.selectNowSport(sportId)
            }

            is HomeAction.OpenTarget -> {
                val command: NavCommand = when (e) {
                    // This when is an expression, so it must cover every OpenTarget case, and a
                    // new subtype fails to compile here.
                    HomeAction.OpenTarget.OpenDebugSettings ->
                        NavCommand.StartActivity(DebugSettingsActivity::class.java, Bundle(), SideEffectTriggered)

                    // Each OpenTarget command carries SideEffectTriggered, the same event that,
                    // when handled below, calls navigate(null).
                    HomeAction.OpenTarget.OpenLanguageSelection ->
                        NavCommand.NavigateToDestination(R.id.languageSelectionFragment, Bundle(), SideEffectTriggered)

                    HomeAction.OpenTarget.OpenMailbox ->
                        NavCommand.StartActivity(InboxActivity::class.java, Bundle(), SideEffectTriggered)

                    is HomeAction.OpenTarget.OpenWebUrl ->
                        NavCommand.OpenUrl(UrlUtils.toAbsoluteUrl(viewModel.baseUrl, e.url), SideEffectTriggered)

                    is HomeAction.OpenTarget.OpenWebPage ->
                        viewModel.navigateTo(
                            ComposeWebFragment.BundleFactory.createBundleFromUrl(
                                viewModel.baseUrl, e.url, e.title
                            )
                        )
                }
                // OpenWebUrl is made absolute against baseUrl and opened through
                // NavCommand.OpenUrl, while OpenWebPage builds an in-app web view bundle through
                // navigateTo.
                r.navigate(command)
            }

            is HomeAction.Register -> {
                // "/register" is passed with baseUrl to createWebView, which builds the command
                // from both.
                r.navigate(NavCommand.createWebView(viewModel.baseUrl, "/register"))
            }

            is HomeAction.Login -> {
                r.navigate(NavCommand.NavigateToDestination(R.id.loginFragment, Bundle(), SideEffectTriggered))
            }

            is HomeAction.ShowLive -> {
                r.navigate(NavCommand.NavigateToDestination(R.id.menu_live, Bundle(), SideEffectTriggered))
            }

            is HomeAction.ShowBestseller -> {
                // The bestseller screen gets its top bar title through the bundle, read from a
                // string resource at the time of the click.
                val bundle = Bundle().apply {
                    putString(
                        "EXTRA_MAIN_ACTIVITY_TOP_BAR_TITLE",
                        viewModel.context.getString(R.string.home_label_bestseller)
                    )
                }
                r.navigate(NavCommand.NavigateToDestination(R.id.bestsellerFragment, bundle, SideEffectTriggered))
            }

            is UpdateScrollPositionEvent -> {
                // Each scrollable list on the home screen reports under its own key.
                when (e.key) {
                    "SCROLL_KEY_HOME" -> r.updateHomeScrollPosition(e.firstVisibleItemIndex, e.firstVisibleItemScrollOffset)
                    "SCROLL_KEY_HERO_BANNER" -> r.updateHeroBannerScrollPosition(e.firstVisibleItemIndex, e.firstVisibleItemScrollOffset)
                    "KEY_SPORT_ROW" -> r.updateSportRowScrollPosition(e.firstVisibleItemIndex, e.firstVisibleItemScrollOffset)
                    else -> throw IllegalStateException("Unhandled key: ${e.key} from scroll position event")
                }
            }

            is UpdateFooterScrollPositionEvent -> {
                // Unlike UpdateScrollPositionEvent, the footer key is not checked here but passed
                // on to the repository with the position.
                r.updateFooterScrollPosition(e.firstVisibleItemIndex, e.firstVisibleItemScrollOffset, e.key)
            }

            is HomeAction.UpdateHeroPagerScrollPosition -> {
                // The hero pager reports a page index and a fractional offset within that page,
                // not a list index and pixel offset.
                r.updateHeroPagerScrollPosition(e.currentPage, e.pageOffsetFraction)
            }

            is MelvedorAction.SelectBet -> {
                r.selectBet(e.betSelectData)
            }

            is MelvedorAction.NavigateToEventDetails -> {
                val eventId = e.eventId
                // findEvent returns null for an ID the repository does not know.
                val event: BaseEvent? = r.findEvent(eventId)
                if (event != null) {
                    r.navigate(
                        viewModel.navigateTo(
                            ComposeWebFragment.BundleFactory.createBundleFromUrl(
                                viewModel.baseUrl,
                                event.getDetailUrl(viewModel.settings.selectedCultureName),
                                event.title
                            )
                        )
                    )
                } else {
                    // An unknown event ID is logged and no navigation happens.
                    AppLog.log("NavigateToEventDetails contains unknown EventId $eventId")
                }
            }

            is MelvedorAction.SaveMelvedor -> {
                r.saveMelvedor(e.amount, e.freebetId)
            }

            is MelvedorAction.ChangeMelvedorStake -> {
                r.updateMelvedorStake(e.amount)
            }

            is MelvedorAction.MelvedorAcceptNewOdds -> {
                r.acceptNewMelvedorOdds()
            }

            is MelvedorAction.CloseMelvedorUI -> {
                r.closeMelvedor()
            }

            is MelvedorAction.ToggleTaxInfoVisibility -> {
                r.toggleMelvedorTaxInfo()
            }

            is MelvedorAction.RemoveBetAndCloseMelvedorUI -> {
                // The bet is identified by event, outcome and market IDs together.
                r.removeBetAndCloseMelvedor(e.eventId, e.outcomeId, e.marktetId)
            }

            is MelvedorAction.UpdateSelectedFreebetForMelvedor -> {
                r.selectMelvedorFreebet(e.freebetBonusId)
            }

            is HyperlinkClicked -> {
                // The external URL is passed on as given; unlike OpenWebUrl, it is not made
                // absolute against baseUrl.
                r.navigate(NavCommand.OpenUrl(e.externalUrl, SideEffectTriggered))
            }

            is LoginAction.ReloadData -> {
                // ReloadData only reloads subscriptions; unlike OnScreenResume, it does not call
                // the repository's onResume.
                viewModel.viewModelScope.launch {
                    viewModel.reloadSubscribe()
                }
            }

            is LoginAction.StartWebActivity -> {
                r.navigate(NavCommand.createWebView(viewModel.baseUrl, e.url))
            }

            is MelvedorAction.GotoPayin -> {
                // GotoPayin and OpenInfoUrl build the same bundle from the absolute URL, without
                // the base URL and with a null title.
                r.navigate(viewModel.navigateTo(ComposeWebFragment.BundleFactory.createBundle(e.absoluteUrl, null)))
            }

            is MelvedorAction.OpenInfoUrl -> {
                // Identical to GotoPayin: the absolute URL goes straight to createBundle with no
                // title.
                r.navigate(viewModel.navigateTo(ComposeWebFragment.BundleFactory.createBundle(e.absoluteUrl, null)))
            }

            is SideEffectTriggered -> {
                // navigate receives null here instead of a command.
                r.navigate(null)
            }

            else -> throw UnhandledEventException(e)
        }
    }
}
