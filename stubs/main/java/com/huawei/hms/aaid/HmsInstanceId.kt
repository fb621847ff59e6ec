/*
 * Stand-in for Huawei Mobile Services, which no package registry here serves: only the members the app calls.
 * This host has no Huawei services, so the app never reaches these calls at run time (isHmsAvailable answers false).
 */
package com.huawei.hms.aaid

import android.content.Context

/** Huawei push token source; without Huawei services there is no token to give. */
class HmsInstanceId private constructor() {
    fun getToken(appId: String?, scope: String): String =
        throw IllegalStateException("Huawei Mobile Services are not available")

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = HmsInstanceId()
    }
}
