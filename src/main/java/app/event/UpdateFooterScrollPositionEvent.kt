/*
 * Carries the footer's first visible item index and scroll offset under a key.
 */
package app.event

data class UpdateFooterScrollPositionEvent(
    val key: String,
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int
) : AppEvent()
