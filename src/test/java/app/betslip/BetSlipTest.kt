package app.betslip

import app.testing.AppDriver
import app.testing.Tap
import app.testing.launchMain
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * An outcome picked on the Home tab goes into the bet slip and out again when picked once more; the My Bets tab
 * counts it.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the home page's live games and bestsellers are all laid out.
@Config(qualifiers = "h2000dp")
@LazyApplication(LazyLoad.ON)
class BetSlipTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun pickingAnOutcomeAddsAndRemovesIt() {
        val main = driver.launchMain()
        val tabs = main.binding.bottomNavView
        driver.waitFor("the bestsellers") { "1.85" in driver.screen() }

        Tap.text(main, "1.85")
        driver.waitFor("the outcome in the slip") { driver.backend.betSlip == listOf(50111) }
        driver.waitFor("the count on the tab") { tabs.getBadge(R.id.menu_my_bets)?.number == 1 }

        Tap.text(main, "1.85")
        driver.waitFor("the outcome out of the slip") { "POST /en/bettingslip/removebet" in driver.backend.requests }
        driver.waitFor("no count on the tab") { tabs.getBadge(R.id.menu_my_bets)?.isVisible != true }
    }
}
