package app.login

import app.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * A web page that reports the session ended without the user logging out has the remembered user logged in again
 * and the session read anew.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PageReloginTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theUserIsLoggedInAgain() {
        val main = LoginSteps.openWebPage(driver)
        backend.expireSession()
        backend.requests.clear()

        LoginSteps.pagePosts(main, "accountData", LoginSteps.endedSession(userDidLogout = false))
        driver.waitFor("the new log-in") { backend.loggedInUser == "maria" }
        driver.waitFor("the session read") { "GET /en/app/session" in backend.requests }
        assertTrue(backend.requests.toString(), "POST /en/account/logoff" !in backend.requests)
    }
}
