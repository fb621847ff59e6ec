package app.dialogs

import androidx.compose.runtime.Composable
import app.casino.exclusion.RecentTransactionScreen
import app.casino.exclusion.RecentTransactionScreenModel
import gr.belmenix.app.R

@Composable
internal fun LastTransactionsBody(
    fragment: LastTransactionsDialogFragment
) {
    val value = fragment.lastTransactions

    // The responsible-gambling button is always off here. Rows pair string resource ids with the
    // matching sums: debits then credits per product, then the stake and winnings totals, in this
    // order.
    val model = RecentTransactionScreenModel(
        lastLogOnDateTimeString = value.lastLogOnDateTime,
        showResponsiveGamblingButton = false,
        summaryRows = listOf(
            R.string.transaction_summary_esp_label_sportsbook_debits to value.sumSportsDebit,
            R.string.transaction_summary_esp_label_sportsbook_credits to value.sumSportsCredit,
            R.string.transaction_summary_esp_label_casino_debits to value.sumCasinoDebit,
            R.string.transaction_summary_esp_label_casino_credits to value.sumCasinoCredit,
            R.string.transaction_summary_esp_label_live_casino_debits to value.sumLiveCasinoDebit,
            R.string.transaction_summary_esp_label_live_casino_credits to value.sumLiveCasinoCredit,
            R.string.transaction_summary_esp_label_sum_stakes to value.sumDebit,
            R.string.transaction_summary_esp_label_sum_winnings to value.sumCredit,
        )
    )
    RecentTransactionScreen(
        model = model,
        onDismiss = LastTransactionsDismissAction(fragment = fragment)
    )
}
