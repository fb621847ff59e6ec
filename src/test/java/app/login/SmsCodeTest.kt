/*
 * Drives the registration SMS view model directly, taking it from Koin with the verification data.
 * Error actions it emits run against a Screen that records their messages in shown. The test sends
 * a wrong code, asks for a new one and sends the right code, then checks that only the first
 * attempt produced a message and the last confirmed the registration on the backend.
 */
package app.login

import app.testing.AppDriver
import app.viewmodels.RegistrationSmsVerificationViewModel
import app.viewmodels.ScreenHost
import com.belmenix.app.entities.domain.SmsVerificationData
import com.belmenix.app.entities.domain.base.RuntimeString
import com.belmenix.app.ui.activities.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The registration's SMS step: a wrong code shows the server's error, a new code can be asked for, and the new code
 * completes the registration.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SmsCodeTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend)
    /**
     * Messages the view model asked to show, in order; the final check expects exactly one.
     */
    private val shown = mutableListOf<String>()

    @After
    fun stop() = driver.stop()

    @Test
    fun theCodeIsChecked() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val viewModel = GlobalContext.get().get<RegistrationSmsVerificationViewModel> {
            parametersOf(SmsVerificationData("We sent a code to +30 690 000 0000.", "+306900000000", ""))
        }
        // Every error action the view model emits runs against a new Screen, whose only recording
        // method appends to shown.
        MainScope().launch { viewModel.errorActionChannel.collect { it.getContentIfNotHandled()?.invoke(Screen()) } }

        // The code to try goes in errorMessage, which is set before each confirm call.
        viewModel.errorMessage.value = "000000"
        viewModel.onConfirmSmsVerificationCode()
        driver.waitFor("the error") { shown == listOf("The code is not correct.") }
        assertFalse(backend.registrationConfirmed)

        viewModel.onResendSmsVerificationCode()
        // The resend is awaited through the request log, so the second code is sent only after the
        // backend has seen the resend.
        driver.waitFor("the new code") { "POST /en/register/resendcode" in backend.requests }
        viewModel.errorMessage.value = "715204"
        viewModel.onConfirmSmsVerificationCode()
        driver.waitFor("the registration") { backend.registrationConfirmed }
        assertEquals(listOf("The code is not correct."), shown)
    }

    /** Where the view model's messages go: the screen that would show them. */
    private inner class Screen : ScreenHost {
        /**
         * Unwraps the message with the app context, so shown holds plain text the test can
         * compare.
         */
        override fun showErrorMessage(message: RuntimeString) {
            shown += message.unwrap(driver.app)
        }
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(message: String) = Unit
        override fun openUrl(url: String, title: String?, historyPush: Boolean, showError: Boolean, switchExternal: Boolean, awaitLogin: Boolean) = Unit
        override fun clear() = Unit
        override fun navigateToSuccess() = Unit
    }
}
