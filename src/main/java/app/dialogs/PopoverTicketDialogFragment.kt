/*
 * Shows a popover ticket, read from the fragment arguments, inside a non-cancelable alert dialog
 * whose view is Compose content. When the fragment is created, it reports the ticket as shown
 * through the injected model, before the dialog is built.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.models.PopOverTicketModel
import com.belmenix.app.entities.dto.PopoverTicketDTO
import org.koin.android.ext.android.inject

class PopoverTicketDialogFragment : DialogFragment() {

    internal val viewModel by inject<PopOverTicketModel>()

    internal val popoverTicket: PopoverTicketDTO? by lazy {
        arguments?.getParcelable("ARG_POPOVER_TICKET")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setView(
                ComposeView(requireContext()).apply {
                    setContent {
                        PopoverTicketContent(dialog = this@PopoverTicketDialogFragment)
                    }
                }
            )
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        popoverTicket?.let {
            viewModel.confirmPopOverTicketShown(it.toCloseTicketDTO())
        }
        // Back presses and outside taps do not dismiss the dialog, so it closes only through code.
        isCancelable = false
    }

}
