package app.mybets

import android.view.View
import app.testing.AppDriver
import app.testing.Tap
import app.testing.bridge
import app.testing.launchMain
import app.testing.page
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The My Bets tab shows the bet slip page, or under "My bets" the page its sub-tab names; the chosen top tab is
 * kept while the bet slip's count stays the same, and a page's new count reaches the tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MyBetsPagesTest {

    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun eachTabShowsThePageItsLabelNames() {
        val main = driver.launchMain()
        main.findViewById<View>(R.id.menu_my_bets).performClick()
        driver.waitFor("the bet slip page") { driver.page() == driver.baseUrl + "en/bettingslip" }

        Tap.text(main, "My bets")
        driver.waitFor("the cash-out page") { driver.page() == driver.baseUrl + "en/cashout" }
        Tap.text(main, "Open")
        driver.waitFor("the open bets") { driver.page() == driver.baseUrl + "en/journal/openbets" }
        Tap.text(main, "Completed")
        driver.waitFor("the settled bets") { driver.page() == driver.baseUrl + "en/journal/completedbets" }

        main.findViewById<View>(R.id.menu_home).performClick()
        driver.waitFor("the home tab") { main.navController.currentDestination?.id == R.id.menu_home }
        main.findViewById<View>(R.id.menu_my_bets).performClick()
        driver.waitFor("my bets again") { driver.page() == driver.baseUrl + "en/cashout" }

        // A page changed the bet slip and says so: the tab counts the slip (maria's one open bet counts when it's empty).
        driver.backend.betSlip += listOf(50111, 50211)
        driver.bridge().postMessage("betCountChanged", """{"count":2}""")
        driver.waitFor("the slip's count") { main.binding.bottomNavView.getBadge(R.id.menu_my_bets)?.number == 2 }
    }
}
