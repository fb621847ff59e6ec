package app.settings

import com.belmenix.app.ui.activities.UserDataActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The personal data row shows the user's profile; a mistyped e-mail is refused at its field, a new postcode
 * looks its city up, and the corrected data is saved; a postcode typed just before Save is the one checked.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PersonalDataTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    @Test
    fun thePersonalDataAreShownAndSaved() {
        user.openSettings()
        user.tap("Personal data")
        user.driver.waitFor("the profile") { user.driver.current is UserDataActivity && "Ermou 12" in user.driver.screen() }

        user.type("maria@example.com", "maria.example.com")
        user.tap("Save")
        user.driver.waitFor("the e-mail error") { "Please enter a valid e-mail address." in user.driver.screen() }

        user.type("10563", "26221")
        user.type("maria.example.com", "maria@example.org")
        user.driver.waitFor("the postcode's city") { "Patras" in user.driver.screen() }
        user.tap("Save")
        user.driver.waitFor("the saved message") { "Your data has been saved." in user.driver.screen() }
        assertTrue("POST /en/profile" in user.backend.requests)

        // Save tapped while the postcode field still holds focus sends the postcode just typed.
        user.type("26221", "99999")
        user.tap("Save")
        user.driver.waitFor("the postcode error") { "Please enter a valid postcode." in user.driver.screen() }
    }
}
