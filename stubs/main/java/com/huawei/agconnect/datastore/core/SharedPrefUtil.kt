/*
 * Stand-in for Huawei Mobile Services, which no package registry here serves: only the members the app calls.
 * This host has no Huawei services, so the app never reaches these calls at run time (isHmsAvailable answers false).
 */
package com.huawei.agconnect.datastore.core

/** AppGallery Connect's settings store: keeps values per file and key for the life of the process. */
class SharedPrefUtil {
    private val values = HashMap<String, Any?>()

    fun put(file: String, key: String, type: Class<*>, value: Any?, crypto: Class<*>) {
        values["$file/$key"] = value
    }
}
