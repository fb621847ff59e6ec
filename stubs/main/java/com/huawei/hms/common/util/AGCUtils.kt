/*
 * Stand-in for Huawei Mobile Services, which no package registry here serves: only the members the app calls.
 * This host has no Huawei services, so the app never reaches these calls at run time (isHmsAvailable answers false).
 */
package com.huawei.hms.common.util

import android.content.Context

/** AppGallery Connect settings; the app id comes from the agconnect configuration, which this build has none of. */
object AGCUtils {
    @JvmStatic
    fun getAppId(context: Context): String? = null
}
