/*
 * Draws a single transaction as a tappable row with a divider below it. The row reads its text and
 * state straight from the Transaction, keeps no state of its own, and hands the tap to
 * TransactionClickAction, which receives the callback and the transaction.
 */
package app.transactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.theme.AppColors
import app.theme.LocalSpacing
import app.theme.PrimaryText
import app.theme.SecondaryText
import com.belmenix.app.entities.domain.Transaction
import com.belmenix.app.entities.domain.TransactionState

/**
 * One transaction row: name, description and the optional cash-out hint on the left, the amount on
 * the right (green for a win, red for a loss), then a 1 dp divider. A tap sends
 * GotoTransactionDetail for the transaction.
 */
@Composable
fun TransactionItem(transaction: Transaction, onViewEvent: (AppEvent) -> Unit) {
    // Both paddings come from LocalSpacing, so the row's insets follow whichever spacing set the
    // composition provides. Because clickable comes before padding, the padded edges are part of
    // the tap area too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = TransactionClickAction(onViewEvent, transaction))
            .padding(horizontal = LocalSpacing.current.horizontal, vertical = LocalSpacing.current.vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the amount leaves, so long names wrap on
        // the left while the amount keeps its own width at the right.
        Column(Modifier.weight(1f)) {
            Text(
                text = transaction.name,
                color = PrimaryText,
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = transaction.description,
                color = SecondaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The third line is composed only when cashoutHint is non-null.
            transaction.cashoutHint?.let {
                Text(
                    text = it,
                    color = SecondaryText,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Text(
            text = transaction.amount,
            modifier = Modifier.padding(start = LocalSpacing.current.horizontal),
            color = when (transaction.state) {
                // The when is used as a value and has no else, so it must cover every
                // TransactionState; a new state needs its own colour here before the code
                // compiles.
                TransactionState.WIN -> AppColors.Success
                TransactionState.LOSS -> AppColors.Error
                TransactionState.UNKNOWN -> PrimaryText
            },
            style = MaterialTheme.typography.titleSmall,
        )
    }
    // The divider sits outside the Row, so it spans the full width without the row's padding and
    // is not part of the tap area.
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.divider)
}
