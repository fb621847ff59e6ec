/*
 * Handles a dialog click by storing the opt-out through RateThisApp.
 */
package rating

import android.content.Context
import android.content.DialogInterface

/**
 * "No, thanks": never asks again.
 */
class RateThisAppNegativeListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is ignored; setOptOut also clears dialogRef.
        RateThisApp.setOptOut(context, true)
    }
}
