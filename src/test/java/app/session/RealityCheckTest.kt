/*
 * Moves Robolectric's system clock past an hour of logged-in play and checks that the
 * reality-check dialog appears. The user dismisses it with OK, and the dialog must appear again
 * after another hour. The dialog is looked up by tag on every call, so each wait sees the current
 * fragment and not one captured earlier.
 */
package app.session

import androidx.fragment.app.DialogFragment
import app.testing.AppDriver
import app.testing.ScreenText
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * A logged-in user who has played for an hour sees the reality-check message; after his OK it comes again an hour
 * later.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RealityCheckTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theMessageComesEachHourOfPlay() {
        driver.launch()
        driver.waitFor("the log-in") { driver.current is MainActivity && backend.loggedInUser == "maria" }
        val main = driver.current as MainActivity
        val message = main.getString(R.string.reality_check_label_message)
        val dialog = { main.supportFragmentManager.findFragmentByTag("realityCheckDialog") as DialogFragment? }

        // 61 minutes takes the clock past the hour that the message waits for.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61))
        driver.waitFor("the reality check") { dialog()?.dialog?.isShowing == true }
        val window = dialog()!!.dialog!!.window!!.decorView
        driver.waitFor("its message") { message in ScreenText.of(window) }

        Tap.text(window, main.getString(R.string.general_label_ok))
        // Waiting for the fragment to be gone, not just hidden, means the next one found is a new
        // dialog.
        driver.waitFor("the dialog closed") { dialog() == null }
        // A further 61 minutes after the OK, 122 minutes since launch in all.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61))
        driver.waitFor("the next reality check") { dialog()?.dialog?.isShowing == true }
    }
}
