/*
 * Renders the license note as one full-width block of text that takes the same spacing as the
 * settings rows, so it can sit in the same list.
 */
package app.ui.settings

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.CompactSpacing
import com.belmenix.app.entities.domain.SettingsLicenseItemData

/**
 * The license note: its text in small type, not clickable.
 */
@Composable
fun SettingsLicenseItem(
    data: SettingsLicenseItemData,
    modifier: Modifier = Modifier,
) {
    // The minimum height and horizontal padding use the same CompactSpacing values as SettingsRow,
    // so the note lines up with the rows; unlike a row, it also gets vertical padding.
    Text(
        text = stringResource(data.titleResId),
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = CompactSpacing.itemMinHeight)
            .padding(horizontal = CompactSpacing.horizontalPadding, vertical = CompactSpacing.verticalPadding),
        style = MaterialTheme.typography.bodySmall,
    )
}
