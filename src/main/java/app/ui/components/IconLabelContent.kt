/*
 * Shows an icon whose content description reuses the given label for accessibility.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
private fun IconLabelContent(icon: ImageVector, label: String) {
    Icon(icon, contentDescription = label)
}
