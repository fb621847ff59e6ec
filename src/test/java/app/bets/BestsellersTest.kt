/*
 * Launches the app, waits for the home page, taps its "All bestsellers" link and checks the
 * destination and the list shown.
 */
package app.bets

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
 * Home's "All bestsellers" opens the bestseller list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BestsellersTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun allBestsellersListsThem() {
        driver.launch()
        driver.waitFor("the home page") { "All bestsellers" in driver.screen() }
        val main = driver.current as MainActivity

        Tap.text(main, "All bestsellers")
        // Waits on a row of the list, since the tap only starts the navigation and loading.
        driver.waitFor("the bestsellers") { driver.screen().any { it.startsWith("Sinner") } }
        assertTrue(main.navController.currentDestination?.id == R.id.bestsellerFragment)
        // One prefix present and another absent shows the list is a selection, not all events.
        assertTrue(driver.screen().any { it.startsWith("Olympiacos") } && driver.screen().none { it.startsWith("AEK") })
    }
}
