/*
 * Carries a keyed first visible item index and scroll offset for a list.
 */
package app.event

data class UpdateScrollPositionEvent(
    val key: String,
    val firstVisibleItemIndex: Int,
    val firstVisibleItemScrollOffset: Int
) : AppEvent()
