/*
 * Starts MainActivity directly with the auto-logout extra. It checks that the latest dialog's
 * message is the text passed in, and that the extra has been removed from the activity's intent.
 */
package app.start

import android.content.Intent
import android.widget.TextView
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The main screen brought back by an automatic log-out shows the reason, once.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AutoLogoutMessageTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun mainActivityStartedWithTheMessageShowsIt() {
        val main = driver.launch(
            Intent(driver.app, MainActivity::class.java)
                .putExtra("EXTRA_COMING_FROM_AUTO_LOGOUT_MESSAGE", "You were logged out after 30 minutes.")
        )
        // One step lets the activity show its dialog before it is read.
        driver.step()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(
            "You were logged out after 30 minutes.",
            dialog.findViewById<TextView>(android.R.id.message).text.toString(),
        )
        // With the extra removed, anything that reads this intent again finds no message, so it is
        // shown only once.
        assertFalse(main.intent.hasExtra("EXTRA_COMING_FROM_AUTO_LOGOUT_MESSAGE"))
    }
}
