package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * Coming back to the foreground refreshes the languages and the session, and logs a remembered user in again
 * when the server ended the session meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ForegroundRefreshTest {

    private val backend = BackendStandIn()
    /**
     * HostSetting writes this pair into the app's preference files before the Application is
     * created, so the splash logs in without any input.
     */
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theForegroundRefreshLogsTheUserInAgain() {
        driver.launch()
        driver.waitFor("the main screen and the log-in") { driver.current is MainActivity && backend.loggedInUser == "maria" }

        driver.toBackground()
        backend.expireSession()
        // Clearing the log here leaves the assertions below only the requests made after the
        // return to the foreground.
        backend.requests.clear()
        driver.toForeground()

        driver.waitFor("the new log-in") { backend.loggedInUser == "maria" }
        // The request log's text is the failure message, so a failure shows what was actually
        // sent.
        assertTrue(backend.requests.toString(), "GET /en/home/language" in backend.requests)
        assertTrue(backend.requests.toString(), "GET /en/app/session" in backend.requests)
    }
}
