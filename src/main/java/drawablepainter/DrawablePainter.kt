/*
 * Wraps an Android Drawable as a Compose Painter. The drawable's changes reach Compose through two
 * state values: the drawable callback raises invalidateTick and refreshes drawableIntrinsicSize.
 * onDraw reads the tick, and intrinsicSize reads the size state, so both are redrawn. The callback
 * is attached, and animation started, only in onRemembered. They are detached and stopped when the
 * painter is forgotten or abandoned, so before it is remembered no invalidation reaches Compose.
 */
package drawablepainter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 *
 * @param drawable Drawable to draw into this painter.
 */
class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * A drawable with a negative intrinsic width or height keeps its existing bounds here. onDraw
     * resets the bounds on every draw anyway.
     */
    init {
        if (
            drawable.intrinsicWidth >= 0 &&
            drawable.intrinsicHeight >= 0
        ) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    internal val invalidateTick = mutableStateOf(0)
    internal val drawableIntrinsicSize = mutableStateOf(drawable.intrinsicSize)
    /**
     * Created on first use, which is the first onRemembered, so one callback instance is shared by
     * each attach.
     */
    private val callback by lazy { DrawableCallback(this) }

    override val intrinsicSize: Size
        get() = drawableIntrinsicSize.value

    override fun DrawScope.onDraw() = drawIntoCanvas { canvas ->
        // Reading this ensures that we invalidate when invalidateDrawable()
        // is called
        invalidateTick.value

        drawable.run {
            // The bounds follow the draw size, rounded: a 99.6 × 50.4 area gives bounds of 100 ×
            // 50.
            setBounds(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ size.width.roundToInt(),
                /* bottom = */ size.height.roundToInt()
            )
            canvas.withSave {
                draw(canvas.nativeCanvas)
            }
        }
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears any filter on the drawable. Returning true tells Painter the filter
        // was applied here.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Passes on the drawable's own result, so Painter learns whether the drawable handled the
        // direction.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Painter alpha is 0 to 1 and drawable alpha 0 to 255. For example, 0.5 gives 127.5, which
        // rounds to 128; the clamp keeps out-of-range input within 0 to 255.
        drawable.alpha = (alpha * 255).roundToInt()
            .coerceIn(0, 255)
        return true
    }

    override fun onAbandoned() {
        drawable.stopAndDetach()
    }

    override fun onForgotten() {
        drawable.stopAndDetach()
    }

    override fun onRemembered() {
        drawable.startAndAttach()
    }

    private fun Drawable.startAndAttach() {
        // Inside this extension, the left side is the Drawable's callback, so the drawable reports
        // invalidations and scheduling to this painter.
        callback = this@DrawablePainter.callback
        setVisible(true, true)
        if (this is Animatable) {
            start()
        }
    }

    /**
     * Stops the animation before it hides and detaches, so later invalidations no longer reach the
     * painter's state.
     */
    private fun Drawable.stopAndDetach() {
        if (this is Animatable) {
            stop()
        }
        setVisible(false, false)
        callback = null
    }
}
