/*
 * Hosts the reality-check reminder in a non-cancellable AlertDialog whose Compose content is
 * RealityCheckSheet. The notice model comes from the fragment arguments. The injected
 * EventRepository has its state cleared whenever the dialog closes through OK or is cancelled.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.data.repository.EventRepository
import com.belmenix.app.ui.fragments.RealityCheckUIModel
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class RealityCheckDialogFragment :
    DialogFragment(),
    KoinComponent {

    internal val viewModel: EventRepository by inject()

    /**
     * Throws on first access if the arguments or the ARG_MODEL entry are missing.
     */
    internal val model: RealityCheckUIModel by lazy {
        arguments?.getParcelable<RealityCheckUIModel>("ARG_MODEL")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).also { builder ->
            builder.setView(ComposeView(requireContext()).apply {
                setContent {
                    RealityCheckSheet(
                        fragment = this@RealityCheckDialogFragment
                    )
                }
            })
        }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        viewModel.clearState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so the OK button is the normal
        // exit.
        this.isCancelable = false
    }

    companion object {
        const val version = 0
    }

}
