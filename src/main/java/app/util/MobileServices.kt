package app.util

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * Which mobile services the device has.
 */
object MobileServices {

    private const val HUAWEI_MOBILE_SERVICES = "com.huawei.hwid"

    /**
     * Google Play services present and usable.
     */
    @JvmStatic
    fun isGmsAvailable(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Huawei Mobile Services installed.
     */
    @JvmStatic
    fun isHmsAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(HUAWEI_MOBILE_SERVICES, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Push goes through Huawei: Huawei services are there and Google's are not.
     */
    @JvmStatic
    fun usesHmsPush(context: Context): Boolean = isHmsAvailable(context) && !isGmsAvailable(context)
}
