/*
 * Draws a label in the theme's small body style. Its colour comes from colorState, and the read
 * happens inside invoke, so a change to that State redraws this text with the new colour.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class ChipLabelContent(
    val label: String,
    val changedBits: Int,
    val colorState: State<Color>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The colour is read from colorState on each run.
        Text(
            label,
            color = colorState.value,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
