/*
 * Marks the device as able to authenticate biometrically, switches biometric log-in on from the
 * log-in screen, answers the prompt and logs in. It then checks two stores: a flag in the plain
 * preferences and a password entry in the encrypted ones. The backend is kept in a field so the
 * test can read who is logged in.
 */
package app.login

import android.content.Context
import android.hardware.biometrics.BiometricManager
import app.testing.AppDriver
import app.testing.Tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import stubs.backend.BackendStandIn

/**
 * On a device with an enrolled biometric, the log-in screen offers biometric log-in: switching it on asks for the
 * biometric, and a log-in with it on keeps the password for the biometric log-in at the next start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BiometricLoginTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend)

    @Before
    fun enrolBiometrics() {
        // Runs before each test and before the launch, so the device already reports an enrolled
        // biometric when the log-in screen shows and the switch is offered.
        Shadow.extract<ShadowBiometricManager>(driver.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun aLogInWithBiometricsOnKeepsThePasswordForIt() {
        val main = LoginSteps.openLogin(driver)
        driver.waitFor("the biometric switch") { "Activate Biometric ID" in driver.screen() }
        Tap.text(main, "Activate Biometric ID")
        driver.waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Answers the open prompt with a success, as the user's biometric would.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        LoginSteps.logIn(driver, main, "nikos", "Pass4567")
        driver.waitFor("the log-in") { backend.loggedInUser == "nikos" }
        val prefs = driver.app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        // Polled rather than asserted at once, so the flag may be written some turns after the
        // log-in is seen.
        driver.waitFor("biometric log-in stored") { prefs.getBoolean("login_biometric", false) }
        // contains checks only that the key exists, not what it holds.
        assertTrue(driver.app.getSharedPreferences("encryptedSharedPrefs", Context.MODE_PRIVATE).contains("login_biometric_pass"))
    }
}
