package rating

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The back key cancels the dialog, which the cancel listener counts as "later"; other keys go
 * on to the dialog.
 */
class RateThisAppKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.cancel()
        return true
    }
}
