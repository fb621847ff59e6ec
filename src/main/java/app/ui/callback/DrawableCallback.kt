/*
 * Callbacks that let a host redraw, schedule or cancel redrawing a Drawable.
 */
package app.ui.callback

import android.graphics.drawable.Drawable

interface DrawableCallback {
	fun redraw(drawable: Drawable)
	fun scheduleRedraw(drawable: Drawable)
	fun cancelRedraw(drawable: Drawable)

}
