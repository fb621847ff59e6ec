/*
 * Click handler that passes its captured item to the selection callback and then closes the menu
 * by clearing the expanded flag.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class SelectItemAction<T>(
    private val onSelect: (T) -> Unit,
    private val item: T,
    private val isExpanded: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        onSelect(
            item
        )
        isExpanded.value =
            false
    }
}
