package app.ui.components

import androidx.compose.runtime.MutableState

class SelectItemAction(
    private val onSelect: (Any) -> Unit,
    private val item: Any,
    private val isExpanded: MutableState<Boolean>
) :
    () -> Unit {
    /**
     * The callback runs before the menu closes, while the menu is still expanded.
     */
    override fun invoke() {
        onSelect(
            item
        )
        isExpanded.value =
            false
    }
}
