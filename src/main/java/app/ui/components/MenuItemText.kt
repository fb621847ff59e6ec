package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Composable helper που προβάλλει το label ενός στοιχείου με Material typography.
 */
@Composable
fun <T> MenuItemText(item: T, labelProvider: (T) -> String) {
    // The label is recomputed on each recomposition and is not cached.
    val label: String =
        labelProvider(item)
    Text(
        text = label,
        style =
            MaterialTheme.typography.bodyMedium
    )
}
