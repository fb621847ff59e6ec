package app.session

import androidx.fragment.app.DialogFragment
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
 * Under the Spanish licence, a user who logs in sees his last session's stakes and winnings per product.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SpanishLastSessionTest {

    private val backend = BackendStandIn().also { it.config.put("partnerId", 7) }
    private val driver = AppDriver(backend, rememberedUser = "lucia" to "Espana22")

    @After
    fun stop() = driver.stop()

    @Test
    fun theSpanishSummaryShowsAfterTheLogIn() {
        driver.launch()
        driver.waitFor("the log-in") { driver.current is MainActivity && backend.loggedInUser == "lucia" }

        val main = driver.current as MainActivity
        // Set inside the wait, so the found dialog is kept for the reads below.
        var dialog: DialogFragment? = null
        driver.waitFor("the last-session summary") {
            dialog = main.supportFragmentManager.findFragmentByTag("lastTransactionsDialogSpain") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        driver.waitFor("its rows") { ScreenText.of(dialog!!.dialog!!.window!!.decorView).any { "55" in it } }
        val shown = ScreenText.of(dialog!!.dialog!!.window!!.decorView)
        // The label comes from the app's string resources, so the check follows whatever wording
        // they hold.
        assertTrue(shown.toString(), main.getString(R.string.transaction_summary_esp_label_sportsbook_credits) in shown)
        assertTrue(backend.requests.toString(), "GET /en/menu/spainlastsession" in backend.requests)
    }
}
