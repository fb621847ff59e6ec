/*
 * Shows a non-cancellable dialog that lists the recent transaction summary passed in the fragment
 * arguments. onCreateDialog wraps a ComposeView in an AlertDialog that renders
 * LastTransactionsSheet. The Compose tree reads lastTransactions back from this fragment and
 * closes the dialog through LastTransactionsDismissAction.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.belmenix.app.entities.domain.LastTransactionsInfoSpain
import org.koin.core.component.KoinComponent

class LastTransactionsDialogFragment : DialogFragment(),
    KoinComponent {

    /**
     * Read on first access, which is the first composition of the dialog. It throws if the
     * arguments or the lastTransactions entry are missing.
     */
    internal val lastTransactions: LastTransactionsInfoSpain by lazy {
        arguments?.getParcelable<LastTransactionsInfoSpain>("lastTransactions")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).also { builder ->
            builder.setView(ComposeView(requireContext()).apply {
                setContent {
                    LastTransactionsSheet(
                        fragment = this@LastTransactionsDialogFragment
                    )
                }
            })
        }.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so the screen's dismiss
        // callback is the way out.
        this.isCancelable = false
    }

}
