package app.imagerequest

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT

/**
 * True on devices whose HARDWARE bitmaps are known to be broken: Samsung Galaxy models
 * ("SM-" model names) on Android 8.0.
 */
val IS_DEVICE_BLOCKLISTED: Boolean =
    SDK_INT == Build.VERSION_CODES.O &&
        (Build.MODEL ?: "").removePrefix("SAMSUNG-").startsWith("SM-")

/** True for [Bitmap.Config.HARDWARE], which exists from Android 8.0. */
val Bitmap.Config.isHardware: Boolean
    get() = SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE

/** Bitmap configs that transformations can work on. */
val VALID_TRANSFORMATION_CONFIGS: Array<Bitmap.Config> = if (SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
} else {
    arrayOf(Bitmap.Config.ARGB_8888)
}
