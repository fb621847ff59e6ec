package app.ui.dialog

/**
 * Where a scrollable list stands: the index of its first visible item and that item's scroll
 * offset in pixels. ScrollPosition(0, 0) is the top of the list.
 */
data class ScrollPosition(
    val index: Int,
    val offset: Int,
)
