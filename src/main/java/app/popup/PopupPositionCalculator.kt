package app.popup

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

/**
 * Window and content sizes each arrive as one Long, and the result is one Long position, not
 * separate coordinates.
 */
interface PopupPositionCalculator {

    /**
     * Calculates the position for the popup's content relative to the [anchorBounds].
     *
     * @param anchorBounds The bounds of the anchor.
     * @param windowSize The size of the window.
     * @param layoutDirection The layout direction in which the popup content should be laid out.
     * @param popupContentSize The size of the popup's content.
     *
     * @return The position for the popup's content.
     */
    fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long,
    ): Long
}
