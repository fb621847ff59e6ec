/*
 * Opens the log-in screen, taps the link for forgotten credentials and waits until the page shown
 * is exactly the base URL plus the recovery path. Any other address, even one with extra query
 * text, keeps the wait going.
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
 * The log-in screen's link for forgotten credentials opens the recovery page of the app's web site.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ForgotCredentialsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theRecoveryPageOpens() {
        val main = LoginSteps.openLogin(driver)
        Tap.text(main, "Forgot your log-in details?")

        driver.waitFor("the recovery page") { driver.page() == driver.baseUrl + "en/accountrecovery/selectrecovery" }
    }
}
