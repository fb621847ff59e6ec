package drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler

/**
 * A platform [Drawable.Callback] that invalidates the [DrawablePainter] or
 * schedules [Actions][Runnable] on a [Handler]
 */
internal class DrawableCallback(
    val painter: DrawablePainter,
) : Drawable.Callback {

    override fun invalidateDrawable(who: Drawable) {
        // Update the tick so that we get re-drawn
        painter.invalidateTick.value = painter.invalidateTick.value + 1

        // Update our intrinsic size too
        painter.drawableIntrinsicSize.value = painter.drawable.run { intrinsicSize }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // `when` is an uptime-based time, as postAtTime expects, so the runnable always runs on
        // the main thread.
        mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // Removes every pending post of this runnable from the shared main handler.
        mainHandler.removeCallbacks(what)
    }
}
