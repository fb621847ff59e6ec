/*
 * Emits one Material dropdown menu item per option, in iteration order, inside a column scope.
 * Each item's text comes from MenuItemText applying the caller's label function. Its click handler
 * is a SelectItemAction that reports that item and then collapses the shared expanded state.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Render των στοιχείων μενού, ενώ οι καλούντες παρέχουν label και selection callbacks.
 */
@Composable
fun <T> ColumnScope.DropdownMenuItems(
    options: Iterable<T>,
    label: (T) -> String,
    onSelect: (T) -> Unit,
    expanded: MutableState<Boolean>
) {
    // An empty iterable renders no items.
    for (item in options) {
        DropdownMenuItem(
            text = {
                MenuItemText(
                    item = item,
                    labelProvider = label
                )
            },
            onClick = SelectItemAction(
                onSelect = onSelect,
                item = item,
                isExpanded = expanded
            )
        )
    }
}
