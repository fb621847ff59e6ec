/*
 * Maps true to View.VISIBLE and false to View.GONE, never to INVISIBLE.
 */
package app.util

import android.view.View

object ViewUtils {
	
	@JvmStatic
	fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
	
}
