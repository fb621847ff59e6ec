/*
 * Supplies the default popup layout behaviour: layout changes go straight to the WindowManager,
 * sizing callbacks are ignored, and the visible frame is the window's visible display frame;
 * subclasses may override only onComposeViewSized.
 */
package app.popup

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

open class PopupWindowLayout : PopupLayoutProvider {
    final override fun updatePopupLayout(
        windowManager: WindowManager,
        popupView: View,
        params: WindowManager.LayoutParams,
    ) {
        windowManager.updateViewLayout(popupView, params)
    }

    override fun onComposeViewSized(composeView: View, width: Int, height: Int) {
        //no-op
    }

    final override fun getVisibleFrame(composeView: View, outRect: Rect) {
        composeView.getWindowVisibleDisplayFrame(outRect)
    }
}
