/*
 * Opens the registration page from the log-in screen, has that page post its success message and
 * waits for the activity showing it to close.
 */
package app.login

import app.testing.AppDriver
import app.testing.page
import app.testing.Tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The log-in screen's registration link opens the registration page, which closes once it reports the
 * registration done.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RegistrationTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theRegistrationPageOpensAndCloses() {
        val main = LoginSteps.openLogin(driver)
        Tap.text(main, "Register")
        driver.waitFor("the registration page") { driver.page() == driver.baseUrl + "register" }
        // Kept before the post, because the closing page is checked through this reference; either
        // isFinishing or isDestroyed counts as closed.
        val page = driver.current!!

        LoginSteps.pagePosts(page, "registrationSuccessfull", "")
        driver.waitFor("the page closed") { page.isFinishing || page.isDestroyed }
    }
}
