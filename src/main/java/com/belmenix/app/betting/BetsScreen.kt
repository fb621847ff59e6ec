/*
 * Renders the Bets tab purely from the given BetsViewState, turning every click, selection and
 * lifecycle change into an AppEvent passed to the event lambda. One LazyListState, seeded from the
 * saved scroll position, serves whichever of the Today, Sport or LastMinute lists is shown. Its
 * position is sent back when the composable leaves. SportPicker is the one drop-down used both for
 * the top-level sports row and for the Today view's own sports.
 */
package com.belmenix.app.betting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.bets.BetEventItem
import app.bets.BetEventItemAlt
import app.bets.ScrollSaveHandler
import app.bets.SportDropdownItems
import app.bets.SportHeaderItem
import app.bets.SportStickyHeader
import app.bets.ToggleStateContent
import app.error.ErrorDialog
import app.event.AppEvent
import app.event.SportEvent
import app.event.TodayAction
import app.ui.card.EventItems
import app.ui.dialog.BaseScreen
import app.ui.nav.observeLifecycle
import app.viewmodels.BetsViewModel.BetsViewState
import app.viewmodels.BetsViewModel.ScreenData
import com.belmenix.app.entities.domain.Sport
import gr.belmenix.app.R

/**
 * The Bets tab: the sport picker (when [BetsViewState.showTopLevelSportsRow] is set) above a list
 * of the selected sport's sections, their leagues and events, or of the Today games by league,
 * ending with the gaming commission's footer.
 * Loading, errors and side-effect commands go through [BaseScreen]; every user action is sent to
 * [event]. The list position is reported as UpdateScrollPositionEvent when the screen leaves.
 */
@Composable
fun BetsScreen(
    modifier: Modifier,
    viewState: BetsViewState,
    event: (AppEvent) -> Unit,
) {
    // The saved index and offset are read only when the state is first created; later changes to
    // viewState.scrollState do not move a list that already exists.
    val listState = rememberLazyListState(
        viewState.scrollState.verticalList.index,
        viewState.scrollState.verticalList.offset,
    )
    // Keyed on listState, so the position is saved once, when BetsScreen leaves composition, and
    // not on every recomposition.
    DisposableEffect(listState) {
        onDispose { ScrollSaveHandler(event)(listState) }
    }
    // The view model loads the sports, Today and the selected sport each time the screen shows.
    observeLifecycle(
        onResume = { event(TodayAction.OnScreenResume) },
        onPause = { event(TodayAction.OnScreenPause) }
    )
    BaseScreen(
        onViewEvent = event,
        modifier = modifier,
        navCommand = viewState.sideEffectCommand,
        errorData = viewState.errorData,
        showLoading = viewState.isLoading,
    ) {
        Column(Modifier.fillMaxSize()) {
            // With the flag off, only the top-level row disappears; the Today view still shows its
            // own picker below.
            if (viewState.showTopLevelSportsRow) {
                SportPicker(viewState.topLevelSports, viewState.selectedTopLevelSportId) {
                    event(SportEvent.SelectNowSport(it))
                }
            }
            // All three list branches share listState, so the scroll index carries over when
            // screenData switches from one kind to another. Empty draws nothing under the optional
            // picker.
            when (val data = viewState.screenData) {
                is ScreenData.Error -> ErrorDialog(data.data, event, Modifier.fillMaxSize())
                is ScreenData.Today -> {
                    // The Today view has its own sport choice among today's sports.
                    SportPicker(data.sports, data.selectedSportId) { event(TodayAction.SelectTodaySport(it)) }
                    LazyColumn(Modifier.fillMaxSize(), state = listState) {
                        // Each league adds a header row keyed by its id, then its events;
                        // LazyColumn keys must be unique, so league ids must not repeat within
                        // leagueEvents.
                        data.leagueEvents.forEach { leagueEvents ->
                            item(key = "league_${leagueEvents.league.id}") { Text(leagueEvents.league.name) }
                            // The key holds both league and card id, so the same event listed
                            // under two leagues still gets two distinct keys.
                            EventItems(
                                events = leagueEvents.events,
                                onViewEvent = event,
                                keyText = { _, card -> "TodayBetEvent ${leagueEvents.league.id} ${card.id}" },
                            )
                        }
                        viewState.greeceHCGFooter?.let { footer -> item(key = "footer") { BetEventItem(footer, event) } }
                    }
                }
                is ScreenData.Sport -> LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    // Collapsing a top section removes its leagues and events from the list
                    // entirely; only its header row stays.
                    data.topSections.forEach { top ->
                        val topExpanded = data.expandedState.isExpanded(top.sectionId, true)
                        // Top sections ask isExpanded with true and leagues with false as the
                        // second argument, even though both read the same expandedState.
                        item(key = "top_${top.sectionId}") { SportHeaderItem(event, top, data, topExpanded) }
                        if (topExpanded) {
                            top.sections.forEach { section ->
                                val expanded = data.expandedState.isExpanded(section.leagueId, false)
                                // The key joins the top section and league ids, so one league id
                                // under two top sections does not give a duplicate key.
                                item(key = "league_${top.sectionId}_${section.leagueId}") {
                                    SportStickyHeader(event, section, expanded)
                                }
                                if (expanded) {
                                    EventItems(
                                        events = section.events,
                                        onViewEvent = event,
                                        keyText = { _, card -> "SportBetEvent ${top.sectionId} ${section.leagueId} ${card.id}" },
                                    )
                                }
                            }
                        }
                    }
                    // Sport draws the footer with BetEventItemAlt where Today uses BetEventItem;
                    // LastMinute shows no footer.
                    viewState.greeceHCGFooter?.let { footer -> item(key = "footer") { BetEventItemAlt(footer, event) } }
                }
                is ScreenData.LastMinute -> LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    // Unlike the other two lists, no keyText is passed here.
                    EventItems(events = data.events, onViewEvent = event)
                }
                ScreenData.Empty -> Unit
            }
        }
    }
}

/** A drop-down showing the selected sport's name; choosing a sport passes its id to [onSelect]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SportPicker(sports: List<Sport>, selectedId: Int?, onSelect: (Int) -> Unit) {
    // Open or closed state of the menu, remembered per call site and not reset when the sports
    // list changes.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
    ) {
        // Read-only field: it shows the selected sport's name, or the select-sport label when
        // selectedId is null or matches no sport, e.g. id 5 in a list with ids 1 and 2.
        TextField(
            value = sports.firstOrNull { it.id == selectedId }?.name
                ?: stringResource(R.string.sport_filter_label_select_sport),
            onValueChange = {},
            readOnly = true,
            trailingIcon = { ToggleStateContent(expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
        )
        // Dismissing the menu closes it; the same expanded flag is also handed to
        // ToggleStateContent and SportDropdownItems.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            SportDropdownItems(sports, onSelect, expanded)
        }
    }
}
