package app.deeplink

import android.content.pm.PackageInfo
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import com.braze.Braze
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * On a device with Google Play services, the app has Braze register the device's Firebase push token at the start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [PlayServicesShadow::class, FcmShadow::class])
class FcmRegistrationTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun brazeRegistersTheFirebaseToken() {
        // Braze keeps what it would send; nothing goes to its servers.
        Braze.outboundNetworkRequestsOffline = true
        // Push through Google comes with its services framework.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gsf" })
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the registered token") { Braze.getInstance(driver.app).registeredPushToken == FcmShadow.TOKEN }
    }
}
