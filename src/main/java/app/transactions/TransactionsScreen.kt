/*
 * Renders account transactions as a lazy list grouped by date, and wraps that list with a session
 * bar and the shared base screen. Each date in the state's map produces a sticky header followed
 * by one row per transaction. An optional footer with a request button comes next, and last an
 * empty-state item, shown when the map is empty but not null. Every user action leaves through the
 * single onViewEvent callback, and a reload event is sent on each resume.
 */
package app.transactions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.event.ReloadOnScreenResume
import app.event.TransactionDetailEvent
import app.theme.AppColors
import app.theme.LocalSpacing
import app.ui.components.NoteButton
import app.ui.components.SessionBar
import app.ui.components.UserDataInfo
import app.ui.dialog.BaseScreen
import app.ui.nav.observeLifecycle
import app.util2.AppHelper
import app.viewmodels.AccountTransactionViewModel.TransactionSummaryState
import gr.belmenix.app.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransactionsScreen(
    modifier: Modifier = Modifier,
    state: TransactionSummaryState,
    onViewEvent: (AppEvent) -> Unit,
) {
    // Runs on every lifecycle resume, so the reload event can be sent many times while the screen
    // stays in the back stack.
    observeLifecycle(
        onResume = { onViewEvent(ReloadOnScreenResume) },
    )
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        // region transactions
        state.transactions?.forEach { (date, transactions) ->
            stickyHeader(key = date) {
                // Header padding comes from the local spacing composition, so it follows whatever
                // spacing the theme provides.
                val vertical = LocalSpacing.current.vertical
                val horizontal = LocalSpacing.current.horizontal
                // The header background is set explicitly so that rows scrolling under the pinned
                // header do not show through it.
                val dateModifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surfaceHeader)
                    .padding(horizontal = horizontal, vertical = vertical)
                Text(
                    text = date,
                    modifier = dateModifier,
                    style = MaterialTheme.typography.titleLarge,
                )
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.divider)
            }
            // ItemKeyNone returns null for each transaction, so all rows share one content type.
            // No key is given, so rows are tracked by their position.
            items(transactions, contentType = ItemKeyNone) { transaction ->
                TransactionItem(transaction, onViewEvent)
            }
        }
        // endregion transactions
        // region footer
        state.footer?.also { footer ->
            item {
                // The request button is disabled once the extended details are requested.
                UserDataInfo(
                    message = footer.infoText,
                    note = NoteButton(
                        text = AppHelper.getStringResource(R.string.transactions_info_button_request),
                        enabled = state.requestingExtendedTransactionDetails.not(),
                        onClick = { onViewEvent(TransactionDetailEvent.RequestExtendedTransactionDetails) },
                    ),
                )
            }
        }
        // endregion footer
        // region no transactions
        if (state.transactions?.isEmpty() == true) {
            // A null map shows neither groups nor this item, so only a non-null empty map reaches
            // here, and the item lands after the footer.
            item(content = emptyStateItem)
        }
        // endregion no transactions
    }
}

@Composable
fun TransactionsScreenWithToolbar(
    modifier: Modifier = Modifier,
    state: TransactionSummaryState,
    onViewEvent: (AppEvent) -> Unit,
    onToolBarBackClicked: () -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The toolbar back click is forwarded unchanged to the caller.
    SessionBar(state.session, title = AppHelper.getStringResource(R.string.menu_item_overview_title), onClick = { onToolBarBackClicked() })
    // Loading, error and navigation side effects go to BaseScreen, which wraps the same list. The
    // inner list does not read those fields and does not get this modifier.
    BaseScreen(
        onViewEvent = onViewEvent,
        navCommand = state.sideEffect,
        errorData = state.errorData,
        showLoading = state.isLoading,
        content = { TransactionsScreen(state = state, onViewEvent = onViewEvent) },
    )
}
