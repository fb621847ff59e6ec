/*
 * Launches with a remembered user who chose biometric log-in, on a device that Robolectric's
 * shadow reports as able to authenticate. The splash must wait at the biometric prompt. After
 * Robolectric reports a successful authentication, the main screen opens and the backend sees the
 * user logged in.
 */
package app.start

import android.hardware.biometrics.BiometricManager
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowBiometricPrompt
import stubs.backend.BackendStandIn

/**
 * A remembered user who chose biometric log-in passes the device's biometric prompt on the splash before being
 * logged in again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BiometricGateTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123", biometricLogin = true)

    @Before
    fun enrolBiometrics() {
        // Runs before each test launches the app, so the app's first check of the device finds
        // biometrics available.
        Shadow.extract<ShadowBiometricManager>(driver.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun aRecognisedBiometricLogsTheUserInAgain() {
        driver.launch()
        driver.waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The main screen must not open before the prompt is answered.
        assertFalse(driver.current is MainActivity)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the log-in") { backend.loggedInUser == "maria" }
    }
}
