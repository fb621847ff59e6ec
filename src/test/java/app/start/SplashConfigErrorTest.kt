package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The splash when the app configuration can't be refreshed: it stays, with the error message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SplashConfigErrorTest {

    private val backend = BackendStandIn()
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun aFailedConfigRefreshKeepsTheSplashWithAMessage() {
        driver = AppDriver(backend)
        backend.failing += "/en/home/language"
        driver.launch()

        driver.waitFor("the error message") { "Something went wrong. Please try again." in driver.screen() }
        // The splash is checked after the message appears, so a later move to another screen would
        // also fail here.
        assertTrue(driver.current is SplashActivity)
    }
}
