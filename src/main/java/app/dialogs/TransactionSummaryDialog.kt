/*
 * Shows a non-cancelable summary of recent transactions from fragment arguments: a last-login
 * time, rows of loss and limit figures, and an exclusion row when the player is excluded. It
 * closes through the screen's dismiss action or its link action, which opens the player-protection
 * URL in the host activity before dismissing.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.casino.exclusion.RecentTransactionScreen
import app.casino.exclusion.RecentTransactionScreenModel
import app.logging.ErrorLogger
import app.theme.AdaptiveThemeContent
import com.belmenix.app.entities.domain.LastTransactionsInfoSweden
import com.belmenix.app.ui.activities.BaseActivity
import gr.belmenix.app.R

class TransactionSummaryDialog : DialogFragment() {

    /**
     * Both arguments are read on first use with !!, so a missing bundle or key throws at the first
     * composition rather than when the fragment is created.
     */
    private val lastTransactions : LastTransactionsInfoSweden by lazy {
        arguments?.getParcelable<LastTransactionsInfoSweden>("lastTransactions")!!
    }

    private val playerProtectionUrl : String by lazy {
        arguments?.getString("argPlayerProtectionUrl")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            val composeView = ComposeView(requireContext()).apply {
                setContent {
                    AdaptiveThemeContent {
                        val summary = lastTransactions

                        // Each row pairs a string resource id with its value, and the rows keep
                        // this order; the list is mutable so the exclusion row can be appended
                        // last.
                        val result = mutableListOf(
                            R.string.transaction_summary_swe_label_losses_last_twelve_months to summary.accumulatedLosses12Months,
                            R.string.transaction_summary_swe_label_daily_limit to summary.dailyLimit,
                            R.string.transaction_summary_swe_label_weekly_limit to summary.weeklyLimit,
                            R.string.transaction_summary_swe_label_monthly_limit to summary.monthlyLimit,
                        )
                        if (summary.isExcluded) {
                            // For example, an excluded player who is not permanently excluded gets
                            // a fifth row with the temporary label and excludedUntilString, or an
                            // empty value when that is null.
                            val excludedLabel = if (summary.isPermanentExclusion) R.string.transaction_summary_swe_label_permanently_excluded else R.string.transaction_summary_swe_label_temporarly_excluded
                            result.add(excludedLabel to (summary.excludedUntilString ?: ""))
                        }

                        RecentTransactionScreen(
                            model = RecentTransactionScreenModel(
                                lastLogOnDateTimeString = summary.lastLoginDateTime,
                                showResponsiveGamblingButton = true,
                                summaryRows = result,
                            ),
                            onDismiss = {
                                dismiss()
                            },
                            onOpenLink = {
                                (activity as? BaseActivity)?.let {
                                    // Only a BaseActivity host opens the link; any other host
                                    // skips it, but the dialog is dismissed either way.
                                    ErrorLogger.openExternalUrl(
                                        baseActivity = it,
                                        urlValue = playerProtectionUrl,
                                        requestCode = 30
                                    )
                                }
                                dismiss()
                            }
                        )
                    }
                }
            }
            setView(composeView)
        }.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }
}
