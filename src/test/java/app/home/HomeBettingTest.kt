package app.home

import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The live and bestseller events of the home page: the hub's odd updates change them on screen while the tab is
 * shown (leaving the tab ends the subscription, coming back renews it), a sport chosen in "Now live" shows that
 * sport's events, and a live odd opens the quick bet (app.betslip.BetSlipTest takes a pre-match odd into the bet slip).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w400dp-h3000dp")
class HomeBettingTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private val main get() = driver.current as MainActivity

    @Test
    fun liveEventsFollowTheHubAndTheirOddsOpenTheQuickBet() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the live events") { "Olympiacos\nPAOK" in driver.screen() }
        driver.waitFor("the start-page subscription") { driver.backend.hub.calls.any { it.startsWith("SubscribeMobileStartpage") } }

        driver.backend.hub.send("updateOutcome", 302, 3021, 30211, mapOf("odd" to 275, "locked" to false, "up" to true))
        driver.waitFor("the pushed odd") { "2.75" in driver.screen() }

        // Leaving the tab ends the start-page subscription; coming back loads the page and subscribes again.
        main.navController.navigate(R.id.menu_live)
        driver.waitFor("the start page unsubscribed") { driver.backend.hub.calls.any { it.startsWith("UnSubscribeMobileStartpage") } }
        main.navController.popBackStack()
        driver.waitFor("a new subscription") { driver.backend.hub.calls.count { it.startsWith("SubscribeMobileStartpage") } == 2 }

        Tap.text(main, "Tennis (1)")
        driver.waitFor("the tennis events alone") { "Tsitsipas\nSinner" in driver.screen() && "AEK\nPanathinaikos" !in driver.screen() }

        Tap.text(main, "2.40")
        driver.waitFor("the quick bet of the live odd") { "POST /en/bettingslip/melvedor" in driver.backend.requests }
    }
}
