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
 * Tapping an event on the Live tab opens its live event page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LiveEventPageTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun anEventOpensItsLivePage() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_live).performClick()
        driver.waitFor("the live events") { driver.screen().any { it.startsWith("Aris") } }

        Tap.text(main) { it.startsWith("Aris") }
        // The page opens at once; its loading spinner never stops under Robolectric, so no turns are waited for.
        assertTrue(main.navController.currentDestination?.id == R.id.webFragment)
        val args = main.navController.currentBackStackEntry?.arguments!!
        assertTrue("$args", args.toString().contains("en/live/event/7001"))
    }
}
