/*
 * Shows the live-bet list and carries out the navigation commands found in the view-model state.
 * LiveBetScreen maps lifecycle resume and pause to view events and runs each new navigation
 * command once. It then calls onSideEffectEnd and wraps LiveBetContent in BaseScreen with the
 * error, loading and snackbar state. LiveBetContent restores the list at the stored live-bet
 * position and reports scrolling back as UpdateScrollPositionEvent. It draws a sports row above a
 * LazyColumn of sport headers, league headers, event cards and an optional footer. While a submit
 * is running, the row and every event card are disabled.
 */
package cyrofen

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.belmenix.app.entities.domain.SubmitState
import kotlinx.coroutines.launch
import sport.ui.SportsRow
import app.event.AppEvent
import app.event.ScreenLifecycleEvent
import app.event.SportEvent
import app.event.UpdateScrollPositionEvent
import app.ui.nav.NavCommand
import app.ui.nav.observeLifecycle
import app.ui.dialog.BaseScreen
import app.ui.card.EventItems
import app.ui.card.ShowConfiguration
import app.viewmodels.LiveBetViewModel
import app.logging.AppLog
import app.theme.SportsRowBackground
import lanritec.HgcFooter
import app.ui.state.rememberPersistentLazyListState

/**
 * Draws only from state and sends every interaction out through onViewEvent, which by default is
 * ViewEventNoOp and discards events.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LiveBetContent(
    state: LiveBetViewModel.State,
    modifier: Modifier = Modifier,
    onViewEvent: (AppEvent) -> Unit = ViewEventNoOp
) {
    val scrollPositions = state.scrollPositions
    val liveScrollPosition = scrollPositions.liveBetScroll
    // The list opens at the stored index and offset; the remembered callback reports the first
    // visible index and its pixel offset under the key SCROLL_KEY_LIVE_BET, and is rebuilt only
    // when onViewEvent changes.
    val listState = rememberPersistentLazyListState(
        liveScrollPosition.index,
        liveScrollPosition.offset,
        remember(onViewEvent) {
            { lazyListState: LazyListState ->
                onViewEvent(
                    UpdateScrollPositionEvent(
                        "SCROLL_KEY_LIVE_BET",
                        lazyListState.firstVisibleItemIndex,
                        lazyListState.firstVisibleItemScrollOffset
                    )
                )
            }
        }
    )

    // A missing melvedor, info or jalvedor gives null, which still counts as enabled.
    val submitState = state.melvedor?.melvedorInfo?.jalvedor?.submitState
    // Only SubmitRunning disables input; the same flag goes to SportsRow and to every EventItems
    // call.
    val enabled = submitState !is SubmitState.SubmitRunning

    Column(modifier = modifier) {
        // Shared by the sport-selection scroll and every ScrollOffsetHandler, and its launched
        // scrolls are cancelled when this composable leaves the composition.
        val scope = rememberCoroutineScope()

        SportsRow(
            Modifier.fillMaxWidth().background(SportsRowBackground),
            state.sports,
            scrollPositions.sportRowScroll,
            state.selectedSportIndex,
            { e ->
                // Selecting a sport jumps the list back to the top
                if (e is SportEvent.SelectNowSport) {
                    // Launched rather than awaited, so onViewEvent(e) below runs without waiting
                    // for the animation.
                    scope.launch { ScrollToItemEffect(listState) }
                }
                onViewEvent(e)
            },
            enabled
        )

        // For each sport the list holds a sport header, then for each league a league header
        // followed by its event cards, and the footer comes last.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState
        ) {
            for (events in state.sportsWithLeagueEvents) {
                // For example, index 2 gives a keyed sport item with sticky league headers, while
                // 0 or Int.MAX_VALUE gives a sticky sport header with plain league items.
                val selectedSportIndex = state.selectedSportIndex
                // With a single sport selected the leagues stick, otherwise the sports do
                if (selectedSportIndex != 0 && selectedSportIndex != Int.MAX_VALUE) {
                    // LazyColumn keys must be unique, so sport keys and league keys carry distinct
                    // prefixes.
                    item(key = "sport:" + events.sport.name) { SportListItem(events) }
                } else {
                    // This sticky header is given no key.
                    stickyHeader { SportStickyHeader(events) }
                }
                events.leagueEvents.forEachIndexed { index, leagueEvents ->
                    if (selectedSportIndex != 0 && selectedSportIndex != Int.MAX_VALUE) {
                        // League keys include the sport name, so two sports sharing a league name
                        // stay distinct.
                        stickyHeader(key = "league:" + events.sport.name + ":" + leagueEvents.league.name) { LeagueStickyHeader(leagueEvents) }
                    } else {
                        item(key = "league:" + events.sport.name + ":" + leagueEvents.league.name) { LeagueItem(leagueEvents) }
                    }
                    // The last ShowConfiguration flag is true only for a sport's final league;
                    // with three leagues that is index 2. ScrollOffsetHandler lets a card ask for
                    // an animated scroll by a pixel amount.
                    EventItems(
                        Modifier.fillMaxWidth(),
                        leagueEvents.events,
                        onViewEvent,
                        enabled,
                        LiveEventLabel,
                        true,
                        state.melvedor,
                        ShowConfiguration(false, false, index == events.leagueEvents.lastIndex),
                        ScrollOffsetHandler(scope, listState)
                    )
                }
            }
            val footer = state.footer
            // The footer is added only when present, after all sports.
            if (footer != null) {
                item { HgcFooter(footer, onViewEvent) }
            }
        }
    }
}

@Composable
fun LiveBetScreen(
    navController: NavController,
    state: LiveBetViewModel.State,
    onViewEvent: (AppEvent) -> Unit,
    modifier: Modifier = Modifier,
    onSideEffectEnd: () -> Unit
) {
    // Remembered so that observeLifecycle receives the same callbacks until onViewEvent changes.
    val onResume = remember(onViewEvent) {
        { onViewEvent(ScreenLifecycleEvent.OnScreenResume) }
    }

    val onPause = remember(onViewEvent) {
        { onViewEvent(ScreenLifecycleEvent.OnScreenPause) }
    }

    observeLifecycle(onResume = onResume, onPause = onPause)

    // Kept across recompositions and shared with BaseScreen, which displays the snackbars
    // requested by ShowSnackBar.
    val snackbarHostState = remember { SnackbarHostState() }

    val context = LocalContext.current

    // Restarts whenever state.navigation changes, and a null command does nothing. showSnackbar
    // suspends until the snackbar is dismissed, so onSideEffectEnd waits for that.
    LaunchedEffect(state.navigation) {
        val navEffect = state.navigation
        if (navEffect != null) {
            when (navEffect) {
                is NavCommand.ShowSnackBar -> snackbarHostState.showSnackbar(navEffect.text)
                is NavCommand.NavigateToDestination -> navController.navigate(
                    navEffect.destinationId,
                    navEffect.args,
                    null
                )

                is NavCommand.StartActivity -> context.startActivity(
                    Intent(context, navEffect.activity).putExtras(navEffect.args)
                )

                else -> AppLog.e("Unknown SideEffect Command $navEffect")
            }
            // Runs after every non-null command, including one that is only logged as unknown.
            onSideEffectEnd()
        }
    }

    BaseScreen(
        onViewEvent = onViewEvent,
        modifier = modifier,
        errorData = state.errorData,
        showLoading = state.isLoading,
        snackBarHostState = snackbarHostState
    ) {
        LiveBetContent(
            state = state,
            modifier = Modifier.fillMaxSize(),
            onViewEvent = onViewEvent
        )
    }
}
