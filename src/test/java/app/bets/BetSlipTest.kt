/*
 * Sets the backend's bet limit to 1 before launch, opens the Bets tab, adds one odd, is refused a
 * second, then removes the first, checking the backend's slip and the POST requests sent.
 */
package app.bets

import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A pre-match odd puts its outcome into the bet slip and a second tap takes it out; past the bet slip's limit the
 * user is told so.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BetSlipTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun oddsGoInAndOutOfTheBetSlipUpToItsLimit() {
        (driver.backend.config["features"] as com.fasterxml.jackson.databind.node.ObjectNode).put("maxBetCount", 1)
        // The limit is set before launch so that the app starts with it.
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_bets).performClick()
        driver.waitFor("today's odds") { driver.screen().containsAll(listOf("1.85", "3.40")) }

        Tap.text(main, "1.85")
        // The backend's slip holds exactly one entry after the first tap.
        driver.waitFor("the outcome in the bet slip") { driver.backend.betSlip == listOf(50011) }
        Tap.text(main, "3.40")
        driver.waitFor("the limit message") { "You can add at most 1 selections to the bet slip" in driver.screen() }
        // The message is transient: the test waits for it to vanish before tapping again.
        driver.waitFor("the message gone") { "You can add at most 1 selections to the bet slip" !in driver.screen() }
        Tap.text(main, "1.85")
        driver.waitFor("the outcome out of the bet slip") { driver.backend.betSlip.isEmpty() }
        // Exactly one add and one remove: the refused second odd sent no add request.
        assertEquals(listOf("POST /en/bettingslip/addbet", "POST /en/bettingslip/removebet"),
            driver.backend.requests.filter { "bet" in it && it.startsWith("POST") })
    }
}
