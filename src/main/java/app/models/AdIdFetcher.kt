/*
 * Collects the device's advertising identifiers from up to three sources into one AdIdsHolder.
 * fetchAdIds reads the Google identifier only when MobileServices reports GMS and the Huawei
 * identifier only when it reports HMS; a skipped source leaves its field null. It asks Adjust for
 * the Amazon identifier in every case. The Google identifier client is a blocking call that must
 * not run on the main thread, so callers should run fetchAdIds on a background thread.
 */
package app.models

import android.content.Context
import app.util.MobileServices
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import app.logging.AppLog
import java.io.IOException

/**
 * Fetches a batch of available ad identifiers.
 */
class AdIdFetcher(
    val context: Context
) {
    data class DebugInfo(
        val appVersion: String = "2.2.0-debug",
        val versionNumber: Int = 606,
        val packageName: String = "com.example.betting.debug",
        val isGMS: Boolean = true,
        val isHMS: Boolean = true,
        val country: String = "COM",
        val targetPlatform: String = "APK",
        val targetBranch: String = "develop",
        val debugMinifyEnabled: Boolean = false,
        val hmsAppID: String = "12345678",
        val brazeDebugString: String = "Braze enabled: true, currentUserId : null"
    )

    data class AdIdsHolder(
        val gaid: String? = null,
        val oaid: String? = null,
        val amazonAdId : String? = null,
    )

    /**
     * These exceptions come from the Google call, which runs first. If it throws, the Huawei and
     * Amazon lookups never run.
     */
    @Throws(
        IOException::class,
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class
    )
    fun fetchAdIds(): AdIdsHolder {
        //android with google services
        val gaid = if (MobileServices.isGmsAvailable(context)) {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } else null

        //huawei
        val oaid = if (MobileServices.isHmsAvailable(context)) {
            com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } else null

        /**
         * This runs whatever GMS or HMS report, and its result goes straight into the nullable
         * field.
         */
        val amazonAdId = Adjust.getAmazonAdId(context)

        return AdIdsHolder(
            gaid = gaid,
            oaid = oaid,
            amazonAdId = amazonAdId
        ).also {
            AppLog.logger.debug("Fetched Ad Ids: $it")
        }
    }
}
