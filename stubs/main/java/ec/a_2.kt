/*
 * Stand-in for AppGallery Connect internals (part of Huawei Mobile Services, which no package registry here serves),
 * under the minified names the app calls: only those members.
 */
package ec

import java.util.concurrent.CopyOnWriteArrayList

/** Network-access gate: listeners wait here until the app allows network access. */
class a_2 {
    val b = CopyOnWriteArrayList<a_3>()

    /** Told when network access is allowed. */
    interface a_3 {
        fun onNetWorkReady()
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
