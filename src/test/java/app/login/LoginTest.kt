package app.login

import app.testing.AppDriver
import app.testing.Tap
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The toolbar's log-in button opens the log-in screen; a wrong password shows the server's message, the right one
 * logs the user in and goes back, and the toolbar shows the user's balance and no title.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LoginTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend)

    @After
    fun stop() = driver.stop()

    @Test
    fun aUserLogsInWithUserNameAndPassword() {
        val main = LoginSteps.openLogin(driver)

        Tap.type(main, "User name", "maria")
        driver.step()
        assertFalse(Tap.enabled(main, "Log in"))
        Tap.type(main, "Password", "wrong")
        driver.step()
        Tap.text(main, "Log in")
        driver.waitFor("the server's message") { "Wrong user name or password." in driver.screen() }
        assertTrue(main.navController.currentDestination?.id == R.id.loginFragment)

        LoginSteps.logIn(driver, main, "maria", "Secret123")
        driver.waitFor("the log-in") { backend.loggedInUser == "maria" }
        driver.waitFor("the way back") { main.navController.currentDestination?.id != R.id.loginFragment }
        driver.waitFor("the balance in the toolbar") { "EUR 250.00" in driver.screen() }
        driver.waitFor("the logo without a title") { "Log in" !in driver.screen() }
    }
}
