/*
 * Holds the empty-state list item and two previews of the transactions screen. The empty item
 * shows a centered title and a centered description, both read from string resources, each full
 * width with 48dp side padding. The title sits 48dp from the top and the description 16dp below
 * it. One preview feeds three date groups of sample transactions plus a footer. The other passes
 * an empty map plus a footer, so the screen falls through to the empty-state item.
 */
package app.transactions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import app.util2.AppHelper
import app.viewmodels.AccountTransactionViewModel.TransactionFooter
import app.viewmodels.AccountTransactionViewModel.TransactionSummaryState
import com.belmenix.app.entities.domain.Transaction
import com.belmenix.app.entities.domain.TransactionState
import gr.belmenix.app.R

/**
 * The receiver is LazyItemScope, so the lambda can be passed directly as item content, which the
 * screen does when the transaction map is empty.
 */
internal val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
    val message = AppHelper.getStringResource(R.string.transactions_empty_data_set_label_title)
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 48.dp)
        .padding(top = 48.dp)
    Text(
        text = message,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
    val description = AppHelper.getStringResource(R.string.transactions_empty_data_set_label_desc)
    val descModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 48.dp)
        .padding(top = 16.dp)
    Text(
        text = description,
        modifier = descModifier,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Preview
@Composable
private fun SampleTransactionsPreview() {
    // Each key becomes a sticky header's text and key, and mapOf keeps insertion order, so the
    // headers appear in the order listed here.
    val mapping = mapOf(
        "07.02.2024" to listOf(
            Transaction(1, "someUrl", DateTime(), "Winnings", "Bayern München vs FAK Championsleague -> Bayern München 1.87", "€17.00", "€15.00 are payable at the end of the event.", TransactionState.WIN),
            Transaction(2, "someUrl", DateTime(), "Stake", "SC Rapid vs Chelsea", "€10.00", null, TransactionState.WIN),
            Transaction(3, null, DateTime(), "Stake", "AS Roma vs Caligrari -> AS Roma 1.7", "€7213123.12", null, TransactionState.LOSS),
        ),
        "06.02.2024" to listOf(
            Transaction(4, "someUrl", DateTime(), "Stake", "SC Rapid vs Chelsea", "€8.12", null, TransactionState.WIN),
            Transaction(5, null, DateTime(), "Stake", "AS Roma vs Caligrari -> AS Roma 1.7", "€7123.12", null, TransactionState.LOSS),
        ),
        "31.01.2024" to listOf(
            Transaction(7, null, DateTime(), "Winnings Cashout", "AS Roma vs Caligrari -> AS Roma 1.7", "€4323.12", null, TransactionState.LOSS),
        ),
    )
    // A non-null footer makes the screen add the info item after all the date groups.
    TransactionsScreen(
        state = TransactionSummaryState(
            transactions = mapping,
            footer = TransactionFooter(AppHelper.getStringResource(R.string.transactions_info_label_text)),
        ),
        onViewEvent = IgnoreEventPreviewHandler,
    )
}

@Preview
@Composable
private fun InfoDialogPreview() {
    // With an empty map the screen renders the footer item first and then the empty-state item,
    // because the empty check runs after the footer.
    TransactionsScreen(
        state = TransactionSummaryState(
            transactions = emptyMap(),
            footer = TransactionFooter(AppHelper.getStringResource(R.string.transactions_info_label_text)),
        ),
        onViewEvent = IgnoreEventHandler,
    )
}
