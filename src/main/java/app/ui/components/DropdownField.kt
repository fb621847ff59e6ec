/*
 * Shows a read-only text field that opens a menu of choices, so the caller's value can only be
 * changed by picking an item. One remembered expanded flag is shared by the menu box, the trailing
 * icon, the menu and its items. The field only displays the `value` string, so the caller must
 * update it from `onValueSelected`.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import app.theme.AppColors

/**
 * Each item's text comes from `labelProvider`, which defaults to the item's string form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> DropdownField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    dropdownValues: ImmutableList<T>,
    labelProvider: (T) -> String = { "$it" },
    supportingText: String? = null,
    onValueSelected: (T) -> Unit,
) {
    // The state holder itself, not its value, goes to the icon and the item list so they work with
    // the same flag. It survives recomposition and starts closed.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
    ) {
        // Read-only field: typing is ignored, the value only changes through the menu.
        DecoratedTextField(
            modifier = Modifier.menuAnchor(),
            value = value,
            label = label,
            trailingIcon = { ExpandedStateContent(expanded) },
            readOnly = true,
            supportingText = supportingText,
            onValueChange = { },
            trailingIconVisibility = FocusVisibility.ShowAlways,
        )
        // `exposedDropdownSize(true)` makes the menu as wide as the anchored field. Dismissing the
        // menu, for example by tapping outside it, resets the shared flag to closed.
        DropdownMenu(
            modifier = Modifier
                .exposedDropdownSize(true)
                .background(AppColors.menuBackground),
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            content = {
                DropdownMenuItems(
                    dropdownValues,
                    labelProvider,
                    onValueSelected,
                    expanded,
                )
            },
        )
    }
}
