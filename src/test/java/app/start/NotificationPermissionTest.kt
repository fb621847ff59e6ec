/*
 * Registers a push-service package name in Robolectric's package manager before launch, so the app
 * finds that package when it starts. The test then waits for the main screen and reads the last
 * permission request that the shadow activity recorded.
 */
package app.start

import android.Manifest
import android.content.pm.PackageInfo
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * On a device with a push service (here Huawei's), the main screen asks for the notification permission.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationPermissionTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theMainScreenAsksForNotifications() {
        // Only a PackageInfo carrying the name is registered, which is enough for a lookup by
        // package name.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }

        val request = shadowOf(driver.current).lastRequestedPermission
        // toList turns the requested array into a list, so that assertEquals compares contents. If
        // no request was made, the value is null and the test fails.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request?.requestedPermissions?.toList())
    }
}
