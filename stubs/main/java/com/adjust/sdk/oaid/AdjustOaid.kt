/*
 * Stand-in for Adjust's OAID plug-in (adjust-android-oaid), which no package registry here serves: only the member
 * the app calls. The plug-in reads the Huawei advertising id (OAID); this host has no Huawei services, so there is
 * none to read.
 */
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    @JvmStatic
    fun readOaid(context: Context) = Unit
}
