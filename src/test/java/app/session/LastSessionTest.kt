package app.session

import androidx.fragment.app.DialogFragment
import app.dialogs.TransactionSummaryDialog
import app.testing.AppDriver
import app.testing.ScreenText
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * Under the Swedish licence, a user who logs in sees the summary of his last session (losses and limits).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LastSessionTest {

    private val backend = BackendStandIn().also { it.config.put("partnerId", 17) }
    private val driver = AppDriver(backend, rememberedUser = "sven" to "Sverige1")

    @After
    fun stop() = driver.stop()

    @Test
    fun theSwedishSummaryShowsAfterTheLogIn() {
        driver.launch()
        driver.waitFor("the log-in") { driver.current is MainActivity && backend.loggedInUser == "sven" }

        val main = driver.current as MainActivity
        // Assigned inside the wait, so the dialog that was found is kept for the reads that
        // follow.
        var dialog: DialogFragment? = null
        driver.waitFor("the last-session summary") {
            dialog = main.supportFragmentManager.findFragmentByTag("lastTransactionsDialog") as TransactionSummaryDialog?
            dialog?.dialog?.isShowing == true
        }
        driver.waitFor("its rows") { ScreenText.of(dialog!!.dialog!!.window!!.decorView).any { "500" in it } }
        val shown = ScreenText.of(dialog!!.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), main.getString(R.string.transaction_summary_swe_label_daily_limit) in shown)
        assertTrue(backend.requests.toString(), "GET /en/menu/swedenlastsession" in backend.requests)
    }
}
