package rating

import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference
import java.util.Date

/**
 * State of the "rate this app" dialog: the launch counters MainActivity reads from the
 * "RateThisApp" preferences, the criteria for showing the dialog, and the dialog on screen.
 */
object RateThisApp {

    private const val PREF_NAME = "RateThisApp"
    private const val KEY_LAUNCH_TIMES = "rta_launch_times"
    private const val KEY_OPT_OUT = "rta_opt_out"
    private const val KEY_ASK_LATER_DATE = "rta_ask_later_date"

    /** When the app was installed (first launch when the install time is unknown). */
    var installDate: Date = Date()

    /** How many times the app was launched since install or since the user chose "later". */
    var launchTimes: Int = 0

    /** True once the user rated the app or refused to; the dialog then never shows again. */
    var optOut: Boolean = false

    /** When the user last chose "later"; the epoch when never. */
    var askLaterDate: Date = Date(0)

    /** Criteria and texts of the dialog. */
    var config: Config = Config()

    /** The dialog on screen, so that a second one is not opened while it lives. */
    var dialogRef: WeakReference<AlertDialog>? = null

    /**
     * When the dialog is due and which texts it shows. The dialog shows once the app was
     * launched [launchTimes] times, or once both the install and the last "later" are
     * [installDays] days old. A text id of 0 means the default text.
     */
    class Config(
        val installDays: Int = 7,
        val launchTimes: Int = 10,
    ) {
        var titleId: Int = 0
        var messageId: Int = 0
        var yesButtonId: Int = 0
        var noButtonId: Int = 0
        var cancelButtonId: Int = 0
    }

    /**
     * Stores that the dialog must never show again, after the user rated the app or refused to.
     */
    fun setOptOut(context: Context, optOut: Boolean) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_OPT_OUT, optOut)
            .apply()
        this.optOut = optOut
        dialogRef = null
    }

    /**
     * Puts the dialog off: the launch count starts again from 0 and the wait of
     * [Config.installDays] days starts now.
     */
    fun askLater(context: Context) {
        val now = Date()
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putLong(KEY_ASK_LATER_DATE, now.time)
            .putInt(KEY_LAUNCH_TIMES, 0)
            .apply()
        askLaterDate = now
        launchTimes = 0
        dialogRef = null
    }
}
