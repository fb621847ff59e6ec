/*
 * Lays out a text label and a checkbox in one row, with the label first and the checkbox at the
 * end.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LabeledCheckbox(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    textAlignment: Alignment.Vertical = Alignment.CenterVertically,
    checkboxAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the label take all width left over after the spacer and checkbox, which
        // pushes the checkbox to the row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f).align(textAlignment),
            style = MaterialTheme.typography.bodyLarge
        )
        // Keeps a 6 dp gap so a long label does not butt against the checkbox.
        Spacer(modifier = Modifier.width(6.dp))
        // The checkbox holds no state of its own, so the caller must update checked from
        // onCheckedChanged for a tap to show.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChanged,
            modifier = Modifier.align(checkboxAlignment)
        )
    }
}
