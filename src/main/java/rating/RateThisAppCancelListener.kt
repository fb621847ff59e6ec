package rating

import android.content.Context
import android.content.DialogInterface

/**
 * Closing the dialog without a choice counts as "later".
 */
class RateThisAppCancelListener(private val context: Context) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        RateThisApp.askLater(context)
    }
}
