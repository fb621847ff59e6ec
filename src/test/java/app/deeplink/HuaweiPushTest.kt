/*
 * Launches the app, then installs the Huawei ID package in Robolectric's package manager. A
 * Braze-shaped RemoteMessage goes straight to a service that Robolectric creates. The test then
 * waits for the shadow NotificationManager to hold a notification with that message's title. No
 * Google services framework package is installed here.
 */
package app.deeplink

import android.app.NotificationManager
import android.content.pm.PackageInfo
import app.testing.AppDriver
import com.belmenix.app.braze.HuaweiPushService
import com.belmenix.app.ui.activities.MainActivity
import com.huawei.hms.push.RemoteMessage
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * On a device with Huawei services and without Google's, a Braze push that the Huawei push client hands to the
 * app's service is shown as a notification.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HuaweiPushTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aBrazePushBecomesANotification() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        // The package is installed once the main screen is up and before the message is delivered.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })

        // The data map's "t" value is the title that the wait below looks for.
        Robolectric.setupService(HuaweiPushService::class.java).onMessageReceived(
            RemoteMessage(mapOf("_ab" to "true", "t" to "Your bet won", "a" to "See your bets", "uri" to "belmenix://myBets"))
        )
        val notifications = shadowOf(driver.app.getSystemService(NotificationManager::class.java))
        driver.waitFor("the notification") {
            // "android.title" is the key of Notification.EXTRA_TITLE in the notification's extras.
            notifications.allNotifications.any { it.extras.getCharSequence("android.title") == "Your bet won" }
        }
    }
}
