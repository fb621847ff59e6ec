/*
 * Logs a remembered user in, opens the Casino tab, taps Exclusion and waits for the exclusion
 * request, then for the wallet actions to disappear, and checks that no log-off request was sent.
 */
package app.casino

import android.view.View
import app.testing.AppDriver
import app.testing.Tap
import app.testing.launchMain
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Once the exclusion dialog's countdown ends, the user is excluded from casino for 24 hours and, as the backend
 * answers, logged out on the device.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CasinoExclusionTest {

    /**
     * A remembered user, so launch logs in without the form.
     */
    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theCountdownExcludesAndLogsOut() {
        val main = driver.launchMain()
        main.findViewById<View>(R.id.menu_casino).performClick()
        driver.waitFor("the wallet actions") { "Exclusion" in driver.screen() }

        Tap.text(main, "Exclusion")
        // The long timeout leaves room for the dialog's countdown before the request.
        driver.waitFor("the exclusion", timeoutMs = 20_000) { "POST /en/account/doslotsexclusion" in driver.backend.requests }
        driver.waitFor("the logout") { "Chip transfer" !in driver.screen() }
        // The logout is local: on failure the message lists every request the backend saw.
        assertFalse(driver.backend.requests.toString(), "POST /en/account/logoff" in driver.backend.requests)
    }
}
