package app.start

import android.widget.TextView
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * When the backend refuses the session because the user's session limit is reached, the main screen shows the
 * backend's message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SessionLimitMessageTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theMainScreenShowsTheSessionLimitMessage() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }

        driver.backend.sessionLimitMessage = "Your session limit of 2 hours is reached."
        // Coming back to the foreground refreshes the session, which the backend now refuses.
        driver.toBackground()
        driver.toForeground()
        driver.waitFor("the message") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
                "Your session limit of 2 hours is reached."
        }
    }
}
