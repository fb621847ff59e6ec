package app.login

import android.view.View
import app.testing.AppDriver
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * A web page that reports the user logged out logs the app out: the server is told, the toolbar drops the balance and
 * its profile button leads to the log-in screen again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LogoutTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theUserIsLoggedOut() {
        val main = LoginSteps.openWebPage(driver)

        LoginSteps.pagePosts(main, "accountData", LoginSteps.endedSession(userDidLogout = true))
        driver.waitFor("the log-off") { backend.loggedInUser == null }
        assertTrue(backend.requests.toString(), "POST /en/account/logoff" in backend.requests)
        driver.waitFor("the toolbar without balance") { "EUR 250.00" !in driver.screen() }
        main.findViewById<View>(R.id.profileImage).performClick()
        driver.waitFor("the log-in screen") { "User name" in driver.screen() }
    }
}
