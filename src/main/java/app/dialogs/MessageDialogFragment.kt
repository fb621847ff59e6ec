/*
 * Hosts MessageDialog in an AlertDialog that the user cannot cancel. It pauses the event
 * repository when created, and when OK is pressed it clears the repository's state before
 * dismissing.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.data.repository.EventRepository
import app.theme.AdaptiveThemeContent
import org.koin.android.ext.android.inject

class MessageDialogFragment : DialogFragment() {

    private val clientService : EventRepository by inject()
    /**
     * Read lazily from the "argMessage" argument; a missing argument or bundle shows an empty
     * message instead of failing.
     */
    private val message by lazy {
        arguments?.getString("argMessage")
            ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            val composeView = ComposeView(requireContext()).apply {
                setContent {
                    AdaptiveThemeContent {
                        MessageDialog(message = message) {
                            clientService.clearState()
                            dismiss()
                        }
                    }
                }
            }
            setView(composeView)
        }.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clientService.pause()
        // With cancelling off, back presses and outside taps do not close the dialog, so the OK
        // handler is the way out.
        isCancelable = false
    }
}
