/*
 * Starts the main activity with a remembered user, clicks the Casino menu item, waits for the
 * casino URL and then for both wallet labels, and taps the transfer label; the test ends once a
 * web activity shows the transfer page.
 */
package app.casino

import android.view.View
import app.testing.AppDriver
import app.testing.Tap
import app.testing.launchMain
import app.testing.page
import com.belmenix.app.ui.activities.WebViewActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The Casino tab shows the casino page, with the chips wallet's actions above it for a logged-in user; the chip
 * transfer opens the wallet transfer page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CasinoTabTest {

    /**
     * The wallet actions need a logged-in user, so the driver starts with these remembered
     * credentials.
     */
    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    /**
     * Runs after each test so the next test starts from a fresh app.
     */
    @After
    fun stop() = driver.stop()

    @Test
    fun theChipTransferOpensTheWalletTransferPage() {
        val main = driver.launchMain()
        main.findViewById<View>(R.id.menu_casino).performClick()
        driver.waitFor("the casino page") { driver.page() == driver.baseUrl + "en/casino" }
        // The tap below needs its label on screen, so this wait covers both actions first.
        driver.waitFor("the wallet actions") { driver.screen().containsAll(listOf("Chip transfer", "Exclusion")) }

        Tap.text(main, "Chip transfer")
        driver.waitFor("the wallet transfer page") {
            // Passes once the current activity is a WebViewActivity whose page is the transfer URL
            // under the base URL.
            driver.current is WebViewActivity && driver.page() == driver.baseUrl + "en/account/wallettransfer"
        }
    }
}
