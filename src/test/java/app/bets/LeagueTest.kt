package app.bets

import android.net.Uri
import app.deeplink2.DeeplinkHandler
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A league link (belmenix://bets/league) opens the league screen with the league's events; one whose sport id is no
 * number opens the Bets tab, and one for an unknown league the error screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LeagueTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aLeagueLinkShowsItsEvents() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity

        // A sport id that is no number leaves the link to the Bets tab.
        DeeplinkHandler.handleUri(Uri.parse("belmenix://bets/league?id=101&sportId=football"), main) { id, args ->
            main.navController.navigate(id, args)
        }
        driver.waitFor("the Bets tab") { main.navController.currentDestination?.id == R.id.menu_bets }

        DeeplinkHandler.handleUri(Uri.parse("belmenix://bets/league?id=101&sportId=1"), main) { id, args ->
            main.navController.navigate(id, args)
        }
        driver.waitFor("the league's events") { driver.screen().any { it.startsWith("AEK") } }
        assertTrue(main.navController.currentDestination?.id == R.id.leagueFragment)
        assertTrue(driver.screen().any { it.startsWith("Olympiacos") } && driver.screen().none { it.startsWith("Arsenal") })

        // A league the site doesn't know shows the error screen with its reload button.
        DeeplinkHandler.handleUri(Uri.parse("belmenix://bets/league?id=999&sportId=1"), main) { id, args ->
            main.navController.navigate(id, args)
        }
        driver.waitFor("the error screen") { driver.screen().containsAll(listOf("Error", "Reload")) }
        val asked = driver.backend.requests.count { it == "GET /en/bettingoffer/events/999" }
        Tap.text(driver.current!!, "Reload")
        driver.waitFor("the league asked for again") { driver.backend.requests.count { it == "GET /en/bettingoffer/events/999" } > asked }
    }
}
