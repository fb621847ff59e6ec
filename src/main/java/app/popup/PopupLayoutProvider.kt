package app.popup

import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/**
 * The window operations a popup needs: applying new layout params, hearing about the content
 * size and reading the visible display frame.
 */
interface PopupLayoutProvider {
    fun updatePopupLayout(
        windowManager: WindowManager,
        popupView: View,
        params: WindowManager.LayoutParams,
    )

    fun onComposeViewSized(composeView: View, width: Int, height: Int)

    fun getVisibleFrame(composeView: View, outRect: Rect)
}
