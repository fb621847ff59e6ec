/*
 * Draws the Material exposed-dropdown trailing icon from the shared expanded flag, so the arrow
 * follows whatever open state the select and clear actions write.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Trailing icon του dropdown που ακολουθεί την κατάσταση ανοίγματος.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpandedStateContent(isExpanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        isExpanded.value
    )
}
