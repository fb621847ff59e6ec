package app.debug

import android.content.Intent
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.DebugSettingsActivity
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The debug menu shows the host setting the app runs with and refuses to save a base URL it checks as invalid.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DebugSettingsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun anInvalidBaseUrlIsRefused() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val debug = driver.launch(Intent(driver.app, DebugSettingsActivity::class.java))
        driver.waitFor("the host settings") { driver.baseUrl in driver.screen() }
        assertTrue(Tap.enabled(debug, "Save and Restart"))

        Tap.type(debug, "Custom Url", "not a url")
        driver.step()
        assertFalse(Tap.enabled(debug, "Save and Restart"))
        assertTrue(driver.app.getSharedPreferences("sharedPrefs", 0).getString("custom_base_url", "") == driver.baseUrl)
    }
}
