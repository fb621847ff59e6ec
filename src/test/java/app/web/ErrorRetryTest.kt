package app.web

import app.testing.AppDriver
import app.testing.Tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A screen whose call to the backend fails shows the error screen in place of its content; its Reload button makes
 * the call again, and the error screen goes once the backend answers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ErrorRetryTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun reloadRetriesTheFailedCall() {
        driver.backend.failing += "/en/home"
        driver.launch()
        driver.waitFor("the error screen") {
            driver.screen().containsAll(listOf("Error", "Something went wrong. Please try again.", "Reload"))
        }
        driver.backend.failing.clear()
        val asked = driver.backend.requests.size
        Tap.text(driver.current!!, "Reload")
        driver.waitFor("the call again") { driver.backend.requests.drop(asked).any { it.startsWith("GET /en/home?") } }
        driver.waitFor("the error screen gone") { "Reload" !in driver.screen() }
    }
}
