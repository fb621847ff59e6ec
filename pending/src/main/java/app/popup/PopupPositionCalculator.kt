package app.popup

import i2.i_2
import i2.l_2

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
        anchorBounds: i_2,
        windowSize: Long,
        layoutDirection: l_2,
        popupContentSize: Long,
    ): Long
}
