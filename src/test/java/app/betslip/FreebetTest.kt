package app.betslip

import app.testing.AppDriver
import app.testing.Tap
import app.testing.launchMain
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The user's freebet is offered on the quick bet, sets the stake to its bonus (unticked, the bet is a cash bet again),
 * and is gone once used.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the home page's live games and bestsellers are all laid out.
@Config(qualifiers = "h2000dp")
@LazyApplication(LazyLoad.ON)
class FreebetTest {

    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun aFreebetIsPickedAndUsedUp() {
        val main = driver.launchMain()
        driver.waitFor("the live games") { "1.90" in driver.screen() }

        Tap.text(main, "1.90")
        driver.waitFor("the freebet") { driver.screen().containsAll(listOf("Live freebet", "10.00")) }
        Tap.switch(main)
        driver.waitFor("the freebet's stake") { driver.screen().containsAll(listOf("5.00", "Submit your free bet")) }
        // Unticked again, the quick bet is a cash bet and the freebet stays the user's.
        Tap.switch(main)
        driver.waitFor("the cash bet") { "Bet now" in driver.screen() && "Submit your free bet" !in driver.screen() }
        Tap.text(main, "Bet now")
        driver.waitFor("the placed cash bet") { driver.screen().containsAll(listOf("Your bet has been placed", "EUR 245.00")) }
        Tap.text(main, "1.90")
        // Its box can be ticked once the new quick bet has loaded.
        driver.waitFor("the freebet again") { "Live freebet" in driver.screen() && runCatching { Tap.switch(main) }.isSuccess }
        driver.waitFor("the freebet's stake") { "Submit your free bet" in driver.screen() }
        Tap.text(main, "Submit your free bet")
        driver.waitFor("the placed bet") { "Your bet has been placed" in driver.screen() }

        Tap.text(main, "1.90")
        driver.waitFor("the quick bet again") { "Bet now" in driver.screen() }
        driver.waitFor("no freebet left") { "Live freebet" !in driver.screen() }
    }

}
