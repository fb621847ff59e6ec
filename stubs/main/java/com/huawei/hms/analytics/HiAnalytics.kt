/*
 * Stand-in for Huawei Mobile Services, which no package registry here serves: only the members the app calls.
 * This host has no Huawei services, so the app never reaches these calls at run time (isHmsAvailable answers false).
 */
package com.huawei.hms.analytics

import android.content.Context
import android.os.Bundle

/** Huawei analytics entry point. */
object HiAnalytics {
    @JvmStatic
    fun getInstance(context: Context): HiAnalyticsInstance = HiAnalyticsInstance
}

/** Records nothing: without Huawei services there is no analytics back end to send events to. */
object HiAnalyticsInstance {
    var enabled = false
        private set

    fun setAnalyticsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun onEvent(eventId: String, data: Bundle?) = Unit
}
