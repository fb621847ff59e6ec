/*
 * Composable heading that stacks the label, in headlineSmall typography, above a 4dp divider
 * coloured AppColors.dividerColor.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.titleBarLayout
import app.theme.AppColors

@Composable
fun TitleBar(
    label: String,
    modifier: Modifier = Modifier
) {
    // titleBarLayout is chained after the caller's modifier, so the caller's modifiers come first
    // in the chain.
    Column(modifier.titleBarLayout()) {
        Text(label, style = MaterialTheme.typography.headlineSmall)
        HorizontalDivider(
            thickness = 4.dp,
            color = AppColors.dividerColor
        )
    }
}
