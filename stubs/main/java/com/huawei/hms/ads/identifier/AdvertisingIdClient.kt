/*
 * Stand-in for Huawei Mobile Services, which no package registry here serves: only the members the app calls.
 * This host has no Huawei services, so the app never reaches these calls at run time (isHmsAvailable answers false).
 */
package com.huawei.hms.ads.identifier

import android.content.Context

/** Huawei's advertising id (OAID) source. */
object AdvertisingIdClient {
    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw IllegalStateException("Huawei Mobile Services are not available")
}
