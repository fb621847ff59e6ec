/*
 * Marks the app as installed just now, then starts MainActivity directly six times with one step
 * each and checks that no dialog has shown. The seventh launch must bring up the rating dialog
 * with its question.
 */
package app.start

import android.content.Intent
import android.widget.TextView
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The rate-this-app dialog shows on the configured launch (the 7th) of a freshly installed app, not before.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RateThisAppTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theSeventhLaunchAsksForARating() {
        // Setting firstInstallTime to now gives the app the freshly installed state that the
        // launch-count rule applies to.
        shadowOf(driver.app.packageManager).getInternalMutablePackageInfo(driver.app.packageName)
            .firstInstallTime = System.currentTimeMillis()
        // Each launch builds a new MainActivity through its own controller and skips the splash.
        // Earlier instances stay in the driver's list until stop().
        repeat(6) {
            driver.launch(Intent(driver.app, MainActivity::class.java))
            driver.step()
        }
        // getLatestDialog returns null as long as no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog())

        driver.launch(Intent(driver.app, MainActivity::class.java))
        driver.step()

        val dialog = ShadowDialog.getLatestDialog()
        // The question is read from the dialog's standard message view.
        assertEquals("Do you enjoy the app?", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
