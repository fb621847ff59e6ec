package app.live

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * While the Live tab shows, the app subscribes to the live betting updates and the ones the hub pushes change the
 * screen (a new odd, a new game time); leaving the tab unsubscribes.
 */
@RunWith(RobolectricTestRunner::class)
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

        main.findViewById<android.view.View>(R.id.menu_home).performClick()
        driver.waitFor("the unsubscription") { hub.calls.any { it.startsWith("UnSubscribeLiveBetting ") } }
    }
}
