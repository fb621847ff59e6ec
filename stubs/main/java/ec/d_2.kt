/*
 * Stand-in for AppGallery Connect internals (part of Huawei Mobile Services, which no package registry here serves),
 * under the minified names the app calls: only those members.
 */
package ec

import com.huawei.agconnect.datastore.core.SharedPrefUtil

/** Holds the settings store. */
class d_2 private constructor() {
    val a: Any = SharedPrefUtil()

    companion object {
        private val instance = d_2()

        @JvmStatic
        fun a(): d_2 = instance
    }
}
