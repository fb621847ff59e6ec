/*
 * Inflates the SMS form layout in a bare activity and binds it to a view model that Koin builds
 * from the verification data. The test then checks the rendered text and the submit button after
 * each typed code. executePendingBindings follows every change so that the assertions see updated
 * views.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import app.viewmodels.ProfileSmsVerificationViewModel
import com.belmenix.app.entities.domain.SmsVerificationData
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The SMS code form's binding shows its view model's texts and passes the typed code back to it: the submit button
 * turns on once the code has six digits.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationFormBindingTest {

    @After
    fun stop() {
        // The application started Koin; stopping it lets the next test's application start it
        // again.
        stopKoin()
    }

    @Test
    fun typingTheCodeEnablesSubmit() {
        // A plain ComponentActivity is enough as context and lifecycle owner; no app screen is
        // launched.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = PhoneVerificationFormBinding(
            LayoutInflater.from(activity).inflate(R.layout.phone_verification_form, null)
        )
        // Without a lifecycle owner the binding does not observe the view model's live values, so
        // typing would never reach the button state.
        binding.lifecycleOwner = activity
        // Koin gets the verification data as the view model's parameter; its first string is the
        // text the timer view must show.
        binding.setViewModel(GlobalContext.get().get<ProfileSmsVerificationViewModel> {
            parametersOf(SmsVerificationData("We sent a code to +30 690 000 0000.", "+306900000000", ""))
        })
        binding.executePendingBindings()
        assertEquals("We sent a code to +30 690 000 0000.", binding.timerText.text.toString())
        assertFalse(binding.submitButton.isEnabled)

        // Five digits is one short, so the button stays off.
        binding.codeInput.setText("12345")
        binding.executePendingBindings()
        assertFalse(binding.submitButton.isEnabled)
        // At six digits the button turns on.
        binding.codeInput.setText("123456")
        binding.executePendingBindings()
        assertTrue(binding.submitButton.isEnabled)
    }
}
