package app.settings

import app.testing.Tap
import com.belmenix.app.ui.activities.PasswordChangeActivity
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * The change-password row takes the date of birth, the current password and the new one twice; save stays off
 * while the confirmation differs, and the server's answer is shown.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PasswordChangeTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    @Test
    fun thePasswordIsChanged() {
        user.openSettings()
        user.tap("Change password")
        user.driver.waitFor("the form") { user.driver.current is PasswordChangeActivity && "Current password" in user.driver.screen() }
        // No date of birth is taken until one is picked.
        assertFalse(DateTime().toString("dd.MM.yyyy") in user.driver.screen())

        Tap.press(user.driver, "Date of birth")
        user.driver.waitFor("the date picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        user.tap("Switch to text input mode")
        user.type("Date", "03071990")
        user.tap("OK")
        user.driver.waitFor("the date") { "07.03.1990" in user.driver.screen() }

        user.type("Current password", "Secret123")
        user.type("New password", "Secret456")
        user.type("Confirm new password", "Secret457")
        assertFalse(Tap.enabled(user.driver.current!!, "Save"))
        user.type("Confirm new password", "Secret456")
        assertTrue(Tap.enabled(user.driver.current!!, "Save"))
        user.tap("Save")
        user.driver.waitFor("the answer") { "Your password has been changed." in user.driver.screen() }
    }
}
