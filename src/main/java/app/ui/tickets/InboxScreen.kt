/*
 * Builds the ticket inbox screen: a session bar above either an empty-state message or a lazy list
 * of open and closed tickets, plus a floating button that raises the contact-center event. Every
 * user action leaves through the single onEvent callback as an AppEvent. InboxScreenState drives
 * the content, loading flag, errors and side effects, and InboxSideEffectCollector handles each
 * new state.sideEffect.
 */
package app.ui.tickets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.event.AppEvent
import app.event.TicketEvent
import app.ui.dialog.BaseScreen
import app.ui.components.SessionBar
import app.ui.nav.observeLifecycle
import app.theme.AppColors
import app.theme.CompactSpacing
import app.viewmodels.InboxViewModel
import gr.belmenix.app.R

/**
 * Lays out open tickets first, then closed ones, each under a sticky header that appears only if
 * its list is non-empty. For example, 2 open and 0 closed tickets give the open header plus 2 rows
 * and no closed header. Open rows use TicketItemContent and closed rows use
 * TicketItemDetailContent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TicketList(
    state: InboxViewModel.InboxScreenState,
    modifier: Modifier = Modifier,
    onEvent: (AppEvent) -> Unit = NoOpListener,
) {
    Box(modifier) {
        LazyColumn(Modifier.fillMaxWidth()) {
            if (state.openTickets.isNotEmpty()) {
                stickyHeader(content = TicketsComposables.openSectionLambda)
                // Each row receives its index, and the content-type mapper returns null for every
                // ticket, so all rows share one content type.
                items(
                    state.openTickets.size,
                    contentType = IndexedContentTypeMapper(state.openTickets, NullContentTypeProvider)
                ) { i ->
                    TicketItemContent(state.openTickets, onEvent)(i)
                }
            }
            if (state.closedTickets.isNotEmpty()) {
                stickyHeader(content = TicketsComposables.closedSectionLambda)
                items(
                    state.closedTickets.size,
                    contentType = IndexedContentTypeMapper(state.closedTickets, NullContentTypeProvider)
                ) { i ->
                    TicketItemDetailContent(state.closedTickets, onEvent)(i)
                }
            }
        }
    }
}

@Composable
fun EmptyTicketsView(modifier: Modifier = Modifier) {
    // Centers the empty-data title and description, separated by a medium spacer.
    Column(
        modifier.padding(CompactSpacing.spacingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(id = R.string.tickets_empty_data_set_label_title),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(CompactSpacing.spacingMedium))
        Text(
            stringResource(id = R.string.tickets_empty_data_set_label_desc),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun InboxScreen(
    navController: NavController?,
    state: InboxViewModel.InboxScreenState,
    modifier: Modifier = Modifier,
    onEvent: (AppEvent) -> Unit = NoOpCallback,
) {
    // LoadTickets fires on every resume, so returning to this screen reloads both lists.
    observeLifecycle(onResume = { onEvent(TicketEvent.LoadTickets) })
    val context = LocalContext.current
    // Runs on first composition and restarts whenever state.sideEffect changes to an unequal
    // value, so each side effect is handled once per change; a null side effect makes the
    // collector do nothing.
    LaunchedEffect(key1 = state.sideEffect) {
        InboxSideEffectCollector(state, navController, onEvent).collect()
    }
    // The current side effect also goes to BaseScreen as its navigation command, together with the
    // error data and loading flag.
    BaseScreen(onViewEvent = onEvent, modifier = modifier, navCommand = state.sideEffect, errorData = state.errorData, showLoading = state.isLoading) {
        Column(
            Modifier.fillMaxSize()
        ) {
            // Tapping the session bar finishes the host Activity, so LocalContext must be an
            // Activity.
            SessionBar(
                state.session,
                title = stringResource(id = R.string.menu_item_inbox_title),
                onClick = FinishActivityAction(context)
            )
            // Handle empty state
            if (state.openTickets.isEmpty() && state.closedTickets.isEmpty() && !state.isLoading) {
                // Shown only when both lists are empty and nothing is loading; during a load with
                // empty lists, TicketList is composed but has no rows.
                EmptyTicketsView(Modifier.fillMaxSize())
            } else {
                // Main content
                TicketList(state, Modifier.fillMaxSize(), onEvent)
            }
        }
        // Declared after the column and aligned to the bottom-end corner; tapping it sends
        // TicketEvent.OpenContactCenter through EmptyStateAction.
        FloatingActionButton(
            onClick = EmptyStateAction(onEvent),
            modifier = Modifier.align(Alignment.BottomEnd).padding(CompactSpacing.spacingLarge),
            shape = CircleShape,
            containerColor = AppColors.fabContainer,
            contentColor = AppColors.fabContent,
            content = TicketsComposables.addIconLambda
        )

    }
}
