package androidx.compose.foundation.lazy.layout

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.belmenix.app.entities.domain.BaseEvent
import com.belmenix.app.entities.dto.FreebetDto
import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * Which mobile services the device has. The app's code calls this helper under its minified name.
 */
object w_2 {

    private const val HUAWEI_MOBILE_SERVICES = "com.huawei.hwid"

    /**
     * Google Play services present and usable.
     */
    @JvmStatic
    fun r(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Huawei Mobile Services installed.
     */
    @JvmStatic
    fun s(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(HUAWEI_MOBILE_SERVICES, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Push goes through Huawei: Huawei services are there and Google's are not.
     */
    @JvmStatic
    fun u(context: Context): Boolean = s(context) && !r(context)

    /**
     * A freebet can be used on this outcome: one of [freebets] names the event, its league or its
     * sport, and the odd reaches the freebet's minimum quote.
     */
    @JvmStatic
    fun k(freebets: List<FreebetDto>, event: BaseEvent, odd: Double): Boolean = freebets.any {
        odd >= it.minimumQuote &&
            (event.eventId in it.events || event.leagueId in it.leagues || event.sportsId in it.sports)
    }
}
