package app.live

import app.testing.AppDriver
import com.fasterxml.jackson.databind.ObjectMapper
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
 * While the Live tab shows, the app subscribes to the live betting updates and the ones the hub pushes change the
 * screen (a new odd, a new game time, a new game and a renamed one with their start times); leaving the tab
 * unsubscribes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
@LazyApplication(LazyLoad.ON)
class LiveUpdatesTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun pushedOddsAndGameTimeShowWhileTheTabShows() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_live).performClick()
        driver.waitFor("the live events") { "1.85" in driver.screen() && "23'" in driver.screen() }
        val hub = driver.backend.hub
        driver.waitFor("the subscription") { hub.calls.any { it.startsWith("SubscribeLiveBetting ") } }

        hub.send("updateOutcome", 7001, 70010, 70011, mapOf("odd" to 205, "locked" to false, "up" to true))
        hub.send("updateEventStatus", 7001, mapOf("status" to mapOf("id" to 2, "text" to "2nd half"), "gameTime" to "46'"))
        driver.waitFor("the new odd and game time") { "2.05" in driver.screen() && "46'" in driver.screen() }

        // Updates whose events carry their start time (an ISO date, as the REST answers have it): a new game, a renamed one.
        hub.send("addEvent", 7004, ObjectMapper().readTree("""{"id": 7004, "prematchId": 6004, "isLive": true, "visible": true,
            "name": {"text": "PAOK - Volos"}, "status": {"id": 1, "text": "1st half"}, "startTime": "2026-12-16T20:00:00.000Z",
            "sport": {"id": 1, "name": {"text": "Football", "shortName": "Football", "longName": "Football"}, "order": 1},
            "league": {"id": 103, "name": {"text": "Greek Cup"}, "order": 3},
            "mainMarket": {"id": 70040, "mainBet": true, "outcomes": [{"id": 70041, "locked": false, "tip": "1", "odd": 175}]}}"""))
        hub.send("updateEvent", 7002, mapOf("name" to mapOf("text" to "Liverpool FC - Everton"), "startTime" to "2026-12-15T22:30:00.000Z"))
        driver.waitFor("the new and the renamed game") { driver.screen().any { it.startsWith("PAOK") } && driver.screen().any { it.startsWith("Liverpool FC") } }

        main.findViewById<android.view.View>(R.id.menu_home).performClick()
        driver.waitFor("the unsubscription") { hub.calls.any { it.startsWith("UnSubscribeLiveBetting ") } }
    }
}
