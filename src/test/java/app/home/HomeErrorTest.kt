/*
 * Marks the home path as failing before launch and waits for the Reload label. It then clears the
 * failure and taps Reload; the home page's content must appear and the label must go.
 */
package app.home

import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A home page the backend fails to serve shows the error screen; its reload button loads the page again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeErrorTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aFailedHomePageCanBeReloaded() {
        // Added before launch so that the very first home request already fails.
        driver.backend.failing += "/en/home"
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the error screen") { "Reload" in driver.screen() }

        // Cleared before the tap; otherwise the reload would fail again.
        driver.backend.failing.clear()
        Tap.text(driver.current!!, "Reload")
        driver.waitFor("the home page") { "Derby night" in driver.screen() && "Reload" !in driver.screen() }
    }
}
