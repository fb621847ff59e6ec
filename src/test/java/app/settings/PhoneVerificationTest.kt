package app.settings

import android.view.View
import android.widget.EditText
import com.belmenix.app.ui.activities.FragmentContainerActivity
import com.belmenix.app.ui.activities.UserDataActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Saving a changed phone number asks for the SMS code sent to it; a wrong code shows the error, the form's
 * resend link sends a new one, and the right code (its Submit button) confirms the number and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PhoneVerificationTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    private fun submit(code: String) {
        val screen = user.driver.current!!
        screen.findViewById<EditText>(R.id.codeInput).setText(code)
        // Submit takes taps again once a running request (a resend) has come back.
        user.driver.waitFor("the form ready") { screen.findViewById<View>(R.id.submitButton).isClickable }
        user.tap("Submit")
    }

    @Test
    fun aChangedPhoneIsConfirmedBySmsCode() {
        user.openSettings()
        user.tap("Personal data")
        user.driver.waitFor("the profile") { user.driver.current is UserDataActivity && "6900000001" in user.driver.screen() }
        user.type("6900000001", "6900000099")
        user.tap("Save")
        user.driver.waitFor("the code screen") {
            user.driver.current is FragmentContainerActivity && "We sent a code to +30 6900000099." in user.driver.screen()
        }

        val code = user.backend.sentSmsCodes.getValue("maria")
        submit(if (code == "111111") "222222" else "111111")
        user.driver.waitFor("the wrong-code error") { "The code is not correct." in user.driver.screen() }
        // The form's resend link sends a new code.
        user.tap("Resend code")
        user.driver.waitFor("the new code") { user.backend.sentSmsCodes.getValue("maria") != code }
        submit(user.backend.sentSmsCodes.getValue("maria"))
        user.driver.waitFor("the profile again") { user.driver.current is UserDataActivity }
    }
}
