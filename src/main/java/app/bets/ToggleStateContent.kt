/*
 * Draws the exposed dropdown trailing icon, and reading visibleState.value makes it recompose and
 * flip whenever that state changes.
 */
package app.bets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToggleStateContent(visibleState: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = visibleState.value)
}
