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
 * A user remembered at an earlier log-in is logged in again by the splash.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RememberedUserTest {

    private val backend = BackendStandIn()
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    /**
     * Starts from the launcher activity and steps until MainActivity is the top activity that is
     * not finishing.
     */
    private fun startToMainScreen() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
    }

    @Test
    fun aRememberedUserIsLoggedInAgain() {
        // The driver is built here, not in a field initializer, so that the credentials and the
        // shared backend are set per test before anything launches.
        driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")
        startToMainScreen()

        driver.waitFor("the log-in") { backend.loggedInUser == "maria" }
        assertTrue(backend.requests.toString(), "POST /en/account/logon" in backend.requests)
    }
}
