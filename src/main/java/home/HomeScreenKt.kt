/*
 * Renders the home screen from a HomeViewState and reports user and lifecycle events back through
 * onViewEvent. HomeScreen forwards resume and pause, runs the pending side-effect command, and
 * then sends that command's finishEvent. It also derives one buttonsEnabled flag and hands it to
 * BaseScreen's content. HomeContent builds a keyed LazyColumn of banner, live, bestseller and
 * footer sections, restores its scroll position from state.scrollState and reports scroll changes
 * as UpdateScrollPositionEvent. All interaction flows out as AppEvent values, and the screen
 * changes only when a new state arrives.
 */
package home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.event.AppEvent
import app.event.HomeAction
import app.event.UpdateScrollPositionEvent
import app.footer.ActionBanner
import app.footer.CertificatesItem
import app.footer.DisclaimerItem
import app.footer.FooterItemContent2
import app.footer.FooterLabelsItem
import app.footer.FooterLinksItem
import app.footer.FooterSection
import app.footer.LabelItemContent
import app.footer.PartnerItemContent
import app.footer.SectionHeader
import app.footer.SlidingHeroBanner
import app.footer.TopLinksList
import app.ui.card.EventItems
import app.ui.dialog.BaseScreen
import app.ui.nav.NavCommand
import app.ui.nav.observeLifecycle
import app.ui.state.rememberPersistentLazyListState
import app.theme.LocalSpacing
import app.viewmodels.HomeViewModel.HomeViewState
import com.belmenix.app.entities.domain.SubmitState
import sport.ui.SportsRow
import cyrofen.ScrollOffsetHandler
import kotlinx.collections.immutable.toImmutableList
import app.logging.AppLog
import gr.belmenix.app.R

/**
 * With the default no-op onViewEvent, lifecycle events, finish events and every click event are
 * dropped.
 */
@Composable
fun HomeScreen(
    navController: NavController,
    state: HomeViewState,
    modifier: Modifier = Modifier,
    onViewEvent: (AppEvent) -> Unit = {}
) {

    // These run on each resume and pause, so the receiver may see them many times during one visit
    // to the screen.
    observeLifecycle(
        onResume = { onViewEvent(HomeAction.OnScreenResume) },
        onPause = { onViewEvent(HomeAction.OnScreenPause) }
    )

    // remember keeps one host across recompositions, so a snackbar started by the effect below
    // shows in the same host that BaseScreen displays.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Handle side effects
    LaunchedEffect(state.sideEffectCommand) {
        // The effect restarts whenever sideEffectCommand changes, and null means nothing is
        // pending. If the command changes while showSnackbar is still suspended, the old coroutine
        // is cancelled and its finishEvent is never sent.
        state.sideEffectCommand?.let { command ->
            when (command) {
                is NavCommand.NavigateToDestination -> navController.navigate(
                    command.destinationId,
                    command.args
                )

                is NavCommand.StartActivity -> context.startActivity(
                    Intent(context, command.activity).apply {
                        // The explicit intent targets command.activity and carries command.args as
                        // its extras.
                        putExtras(command.args)
                    }
                )

                is NavCommand.OpenUrl -> try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            // Uri.parse does not check the string, and the implicit ACTION_VIEW
                            // intent lets the system choose which app opens it.
                            data = Uri.parse(command.url)
                        }
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; ignore the click.
                }

                is NavCommand.ShowSnackBar -> snackbarHostState.showSnackbar(command.text)
                else -> AppLog.log("${command} not handled")
            }
            // This is reached after every branch, including the logged unhandled case and a
            // swallowed ActivityNotFoundException. For a snackbar it is reached only once
            // showSnackbar returns.
            onViewEvent(command.finishEvent)
        }
    }

    // Buttons are disabled only while a melvedor submit runs. Any null along the chain leaves them
    // enabled.
    val buttonsEnabled =
        state.nowLiveData.melvedorData?.melvedorInfo?.jalvedor?.submitState !is SubmitState.SubmitRunning

    // BaseScreen receives the error data, the loading flag and the snackbar host, and wraps the
    // list given in the trailing lambda.
    BaseScreen(
        onViewEvent = onViewEvent,
        errorData = state.errorData,
        showLoading = state.isLoading,
        modifier = modifier,
        snackBarHostState = snackbarHostState
    ) {
        HomeContent(
            state = state,
            modifier = Modifier.fillMaxSize(),
            onViewEvent = onViewEvent,
            buttonsEnabled = buttonsEnabled
        )
    }
}

@Composable
fun HomeContent(
    state: HomeViewState,
    modifier: Modifier = Modifier,
    onViewEvent: (AppEvent) -> Unit = {},
    buttonsEnabled: Boolean = true
) {
    // The list starts at the saved index and offset. The callback reports the current first
    // visible item and its offset under the fixed key "SCROLL_KEY_HOME", so a later state can
    // restore the position.
    val lazyListState =
        rememberPersistentLazyListState(
            state.scrollState.verticalList.index,
            state.scrollState.verticalList.offset
        ) { lazyListState ->
            onViewEvent(
                UpdateScrollPositionEvent(
                    key = "SCROLL_KEY_HOME",
                    firstVisibleItemIndex = lazyListState.firstVisibleItemIndex,
                    firstVisibleItemScrollOffset = lazyListState.firstVisibleItemScrollOffset
                )
            )
        }

    // This scope belongs to this composition and is passed to ScrollOffsetHandler together with
    // lazyListState for the live events.
    val scope = rememberCoroutineScope()



    LazyColumn(
        modifier = modifier,
        state = lazyListState
    ) {
        if (state.actionBannerData.isVisible) {
            // The first argument is the item key and the second its content type, and stable keys
            // keep per-item state across updates.
            item("ActionBanner", "ActionBanner") {
                ActionBanner(state.actionBannerData, onViewEvent, buttonsEnabled)
            }
        }
        item("SlidingHeroBanner", "SlidingHeroBanner") {
            // The spacer sits inside the banner item, so it scrolls and disappears together with
            // the banner.
            Spacer(Modifier.height(LocalSpacing.current.sectionSpacing))
            SlidingHeroBanner(
                bannerData = state.heroBannerData,
                heroScrollState = state.scrollState.heroBanner,
                onEvent = onViewEvent,
                isVisible = buttonsEnabled
            )
        }
        item("TopLinks", "TopLinks") {
            TopLinksList(state.topLinksData, onViewEvent, buttonsEnabled)
        }
        item("LiveSectionHeader", "LiveSectionHeader") {
            val title = stringResource(R.string.home_label_live)
            val buttonText = stringResource(R.string.home_button_all_live)
            SectionHeader(title, buttonText, { onViewEvent(HomeAction.ShowLive) }, buttonsEnabled)
            SportsRow(
                Modifier.fillMaxSize(),
                state.nowLiveData.sports,
                state.scrollState.sportsRow,
                state.nowLiveData.selectedSportId,
                onViewEvent,
                buttonsEnabled
            )
        }
        // EventItems is called on the LazyListScope receiver, which lets it add its own items
        // among the ones declared here.
        val lazyListScope = this@LazyColumn
        // Live event keys come from LiveEventDescriber, so an event named "A vs B" gets the key
        // "LiveEvent A vs B".
        lazyListScope.EventItems(
            Modifier.fillMaxSize(),
            events = state.nowLiveData.eventsForSelection,
            onViewEvent,
            buttonsEnabled,
            keyText = LiveEventDescriber,
            flatBg = true,
            melvedorData = state.nowLiveData.melvedorData,
            onScrollToTop = ScrollOffsetHandler(scope, lazyListState)
        )
        item("BestsellerSectionHeader", "BestsellerSectionHeader") {
            BestsellerSectionHeaderItem(onViewEvent, buttonsEnabled)
        }
        // Bestseller keys depend only on position, giving "bestseller_0", "bestseller_1" and so
        // on, so they never share the "LiveEvent " prefix.
        lazyListScope.EventItems(
            Modifier.fillMaxSize(),
            events = state.bestsellerData.events,
            onViewEvent,
            buttonsEnabled,
            keyText = { idx, event -> "bestseller_$idx" }
        )

        // Content Urls
        item(key = "ContentUrls") {
            FooterSection(footerTexts = state.contentUrls.toImmutableList(), onAction = onViewEvent, clickable = buttonsEnabled)
        }

        // Read once and shared by all footer items. The footer block below is added only when
        // footer is non-null, and the HCG item only when greeceHCGFooter is non-null.
        val footerData = state.footerData
        val scrollState = state.scrollState.footer

        // Footer App Info
        item(key = "footerAppInfo") {
            LabelItemContent(footerData)()
        }

        // Footer
        footerData.footer?.let { footerObj ->
            // Trust items
            item(key = "trustItems") {
                FooterItemContent2(footerObj)()
            }
            // Partners
            footerObj.partners.forEachIndexed { index, partner ->
                item(key = "partnerList_${index}") {
                    // Each partner gets its own item keyed by position, so three partners produce
                    // partnerList_0 to partnerList_2.
                    PartnerItemContent(index, partner, scrollState, onViewEvent, buttonsEnabled)()
                }
            }

            // Labels
            item(key = "labelList") {
                FooterLabelsItem(footerObj, scrollState, onViewEvent, buttonsEnabled)()
            }

            // Disclaimers
            item(key = "disclaimers") {
                DisclaimerItem(footerObj)
            }

            // Certificates
            item(key = "certificateList") {
                CertificatesItem(footerObj, scrollState, onViewEvent, buttonsEnabled).Content()
            }
        }

        // hcgFooter
        footerData.greeceHCGFooter?.let { hcgFooterObj ->
            item(key = "hgcFooter") {
                // Unlike the other footer items, this one is not passed buttonsEnabled.
                FooterLinksItem(hcgFooterObj, onViewEvent)
            }
        }
    }
}
