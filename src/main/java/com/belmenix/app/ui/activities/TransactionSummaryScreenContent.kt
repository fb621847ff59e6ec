/*
 * Renders the transaction list with its toolbar from the current state value. View events go to a
 * TransactionSummaryEventHandler and toolbar back clicks go to TransactionSummaryFinishAction,
 * both bound to the activity.
 */
package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.transactions.TransactionsScreenWithToolbar
import app.viewmodels.AccountTransactionViewModel

@Composable
fun TransactionSummaryScreenContent (
    state: State<AccountTransactionViewModel.TransactionSummaryState>,
    activity: TransactionSummaryActivity
) {
    TransactionsScreenWithToolbar (
        state = state.value,
        onViewEvent = TransactionSummaryEventHandler(activity),
        onToolBarBackClicked = TransactionSummaryFinishAction(activity)
    )
}
