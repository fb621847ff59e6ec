package rating

import android.content.Context
import android.content.DialogInterface

/**
 * "Later": asks again after the configured launches or days.
 */
class RateThisAppNeutralListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        RateThisApp.askLater(context)
    }
}
