/*
 * Shows an alert dialog whose content is a Compose ProductChangeDialog wrapped in
 * AdaptiveThemeContent, and the dialog's OK action dismisses it.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.update
import app.models.LoadingStateHolder
import org.koin.android.ext.android.getKoin
import app.theme.AdaptiveThemeContent

class ErrorDialogFragment : DialogFragment() {

    private val lazyState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LoadingStateHolder>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(
            ComposeView(requireContext()).apply {
                setContent {
                    AdaptiveThemeContent {
                        ProductChangeDialog(onOkClicked = { dismiss() })
                    }
                }
            }
        )
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal path clears the shared isLoading flag, so a loading indicator driven by
        // it stops when the dialog closes.
        lazyState.isLoading.update { false }
        super.onDismiss(dialog)
    }
}
