/*
 * Shows a label with a switch at the end, and makes the whole row the touch target.
 */
package ui.login

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A labelled switch of the log-in form; the whole row toggles it.
 */
@Composable
fun LoginSwitchRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // A tap passes !checked to onCheckedChange.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, modifier = Modifier.weight(1f))
        // With a null handler the switch ignores touches, so a tap toggles once, through the row.
        Switch(checked = checked, onCheckedChange = null)
    }
}
