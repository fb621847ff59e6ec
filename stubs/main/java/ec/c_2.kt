/*
 * Stand-in for AppGallery Connect internals (part of Huawei Mobile Services, which no package registry here serves),
 * under the minified names the app calls: only those members.
 */
package ec

/** Whether network access is allowed. */
class c_2 {
    var a: Boolean = false

    companion object {
        @JvmField
        val b = c_2()
    }
}
