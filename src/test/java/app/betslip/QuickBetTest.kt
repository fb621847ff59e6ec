package app.betslip

import app.testing.AppDriver
import app.testing.Tap
import app.testing.launchMain
import app.testing.page
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A quick bet on a live outcome is placed with the default stake and accepted after it was pending; once the
 * balance is too low for the stake, the bet is refused and the pay-in page is offered.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the home page's live games and bestsellers are all laid out.
@Config(qualifiers = "h2000dp")
@LazyApplication(LazyLoad.ON)
class QuickBetTest {

    // nikos has 12.50 EUR: enough for one bet of 10.
    private val driver = AppDriver(rememberedUser = "nikos" to "Pass4567")

    @After
    fun stop() = driver.stop()

    @Test
    fun aQuickBetIsPlacedThenRefusedForTheBalance() {
        val main = driver.launchMain()
        driver.waitFor("the live games") { "1.90" in driver.screen() }

        Tap.text(main, "1.90")
        driver.waitFor("the quick bet") { "Bet now" in driver.screen() }
        Tap.text(main, "Bet now")
        driver.waitFor("the placed bet") { "Your bet has been placed" in driver.screen() }
        driver.waitFor("the pending bet asked after") { "GET /en/bettingslip/melvedor" in driver.backend.requests }

        Tap.text(main, "1.90")
        driver.waitFor("the quick bet again") { "Bet now" in driver.screen() }
        Tap.text(main, "Bet now")
        driver.waitFor("the refusal") { "Your balance is too low for this stake." in driver.screen() }

        Tap.text(main, "Deposit")
        driver.waitFor("the pay-in page") { driver.page() == driver.baseUrl + "en/payin" }
    }
}
