package app.live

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
 * The Live tab lists the live events by sport and league, with a pill per sport; a failed load shows the error
 * screen, whose Reload button loads them again. Choosing a sport's pill leaves only that sport's events.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LiveTabTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun liveEventsBySportAfterAReload() {
        driver.backend.failing += "/en/live/eventsgrouped"
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_live).performClick()
        driver.waitFor("the error screen") { "Reload" in driver.screen() }

        driver.backend.failing.clear()
        Tap.text(main, "Reload")
        driver.waitFor("the live events") { driver.screen().any { it.startsWith("Aris") } }
        val screen = driver.screen()
        listOf("Football (2)", "Tennis (1)", "All (3)", "GR (1)", "Super League", "1.85").forEach {
            assertTrue("$it not in $screen", it in screen)
        }

        Tap.text(main, "Tennis (1)")
        driver.waitFor("only tennis") { driver.screen().any { it.startsWith("Tsitsipas") } }
        assertTrue(driver.screen().none { it.startsWith("Aris") } && "ATP Vienna" in driver.screen())
    }
}
