/*
 * Draws a text in the given style, with the style's own colour faded by a fixed alpha chosen by
 * highlighted.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class ChipButtonContent(
    val text: String,
    val highlighted: Boolean,
    val contentColor: TextStyle,
    val changedBits: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The alpha is replaced, not multiplied: a colour at alpha 1.0 or 0.5 becomes 0.6 when
        // highlighted and 0.3 otherwise.
        val textColor = if (highlighted) contentColor.color.copy(alpha = 0.6f)
        else contentColor.color.copy(alpha = 0.3f)
        Text(
            text,
            color = textColor,
            style = contentColor,
        )
    }
}
