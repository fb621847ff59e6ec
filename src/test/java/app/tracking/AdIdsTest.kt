/*
 * Launches the app and waits for the main screen. It then writes an advertising id into the secure
 * system settings, opens the debug settings screen and waits for that id to appear among the
 * screen's texts.
 */
package app.tracking

import android.content.Intent
import android.provider.Settings
import app.testing.AppDriver
import com.belmenix.app.ui.activities.DebugSettingsActivity
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The debug menu shows the advertising ids the device gives: here the Amazon one, from the system settings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AdIdsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theDebugMenuShowsTheAmazonAdId() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        // The debug screen is launched only after this write, so the value is already in the
        // settings when that screen starts.
        Settings.Secure.putString(driver.app.contentResolver, "advertising_id", "amzn-ad-42")

        driver.launch(Intent(driver.app, DebugSettingsActivity::class.java))
        // Passes once the value written above is among the texts that driver.screen() reports.
        driver.waitFor("the ad id") { "amzn-ad-42" in driver.screen() }
    }
}
