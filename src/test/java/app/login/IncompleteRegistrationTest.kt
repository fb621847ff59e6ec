package app.login

import app.testing.AppDriver
import app.testing.page
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A user who must still complete the registration is sent to the registration page the server names when
 * logging in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class IncompleteRegistrationTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theRegistrationPageOpensAtLogIn() {
        val main = LoginSteps.openLogin(driver)
        LoginSteps.logIn(driver, main, "eleni", "Start2026")

        driver.waitFor("the registration page") { driver.page() == driver.baseUrl + "en/register/complete" }
    }
}
