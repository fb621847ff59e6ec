package drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler by lazy(mode = LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

/**
 * A 24 x 48 drawable gives Size(24f, 48f), and a width of -1 gives Size.Unspecified.
 */
internal val Drawable.intrinsicSize: Size
    get() = when {
        // Only return a finite size if the drawable has an intrinsic size
        intrinsicWidth >= 0 && intrinsicHeight >= 0 -> {
            Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
        }

        else -> Size.Unspecified
    }
