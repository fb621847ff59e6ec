package app.biometric

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.BiometricAuthSettingsActivity
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import stubs.backend.BackendStandIn

/**
 * A logged-in user turns biometric log-in on (after the device's prompt the password is kept for it) and off again
 * (the kept password is dropped).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BiometricSettingsTest {

    private val backend = BackendStandIn()
    // The switch comes with a frame that the screen asks for on its own: frames run on their own here, as before the
    // driver paused them.
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123").also { ShadowChoreographer.setPaused(false) }

    @Before
    fun enrolBiometrics() {
        Shadow.extract<ShadowBiometricManager>(driver.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun biometricLogInIsTurnedOnAndOff() {
        driver.launch()
        driver.waitFor("the log-in") { driver.current is MainActivity && backend.loggedInUser == "maria" }
        val settings = driver.launch(Intent(driver.app, BiometricAuthSettingsActivity::class.java))
        val prefs = driver.app.getSharedPreferences("sharedPrefs", 0)
        val secrets = driver.app.getSharedPreferences("encryptedSharedPrefs", 0)
        driver.step()

        Tap.switch(settings)
        driver.waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        driver.waitFor("biometric log-in on") { prefs.getBoolean("login_biometric", false) }
        assertEquals("Secret123", secrets.getString("login_biometric_pass", null))

        driver.step()
        Tap.switch(settings)
        driver.waitFor("biometric log-in off") { !prefs.getBoolean("login_biometric", true) }
        assertEquals(null, secrets.getString("login_biometric_pass", null))
    }
}
