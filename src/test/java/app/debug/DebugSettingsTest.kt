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
 * The debug menu shows the host setting the app runs with and refuses to save a base URL it checks as invalid; its
 * tracker switches turn a tracker on (stored for the next start).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DebugSettingsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun anInvalidBaseUrlIsRefusedAndATrackerIsSwitchedOn() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val debug = driver.launch(Intent(driver.app, DebugSettingsActivity::class.java))
        driver.waitFor("the host settings") { driver.baseUrl in driver.screen() }
        assertTrue(Tap.enabled(debug, "Save and Restart"))

        Tap.type(debug, "Custom Url", "not a url")
        driver.step()
        assertFalse(Tap.enabled(debug, "Save and Restart"))
        val prefs = driver.app.getSharedPreferences("sharedPrefs", 0)
        assertTrue(prefs.getString("custom_base_url", "") == driver.baseUrl)

        assertFalse(prefs.getBoolean("FIREBASE_ANALYTICS", false))
        Tap.switch(debug, after = "Firebase Analytics")
        driver.waitFor("the tracker on") { prefs.getBoolean("FIREBASE_ANALYTICS", false) }
    }
}
