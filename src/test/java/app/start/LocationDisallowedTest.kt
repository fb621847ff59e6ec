package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.LocationDisallowedActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The application's start check: a location the server disallows gets its own screen with the reason.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LocationDisallowedTest {

    private val backend = BackendStandIn()
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun aDisallowedLocationShowsItsReason() {
        driver = AppDriver(backend)
        backend.config.put("locationDisallowed", true).put("locationDisallowedReason", "Not available in your region")
        driver.launch()

        driver.waitFor("the location screen") { driver.current is LocationDisallowedActivity }
        // screen() collects the visible text views, tab titles and Compose texts of the top
        // activity, and its list is the failure message.
        assertTrue(driver.screen().toString(), "Not available in your region" in driver.screen())
    }
}
