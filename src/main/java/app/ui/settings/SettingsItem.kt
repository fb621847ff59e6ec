package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.CompactSpacing
import gr.belmenix.app.R
import com.belmenix.app.entities.domain.SettingsItemData

/**
 * A settings row: its title, and a forward arrow when a click listener is set; a tap calls the
 * listener.
 */
@Composable
fun SettingsItem(
    data: SettingsItemData,
    modifier: Modifier = Modifier,
) {
    SettingsRow(stringResource(data.titleResId), data.onClickListener, modifier)
}

/**
 * The layout of every clickable settings row: [title], then [marks] (a badge, a check mark),
 * then a forward arrow when [onClick] is set; a tap calls [onClick].
 */
@Composable
internal fun SettingsRow(
    title: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    marks: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = CompactSpacing.itemMinHeight)
            .clickable { onClick?.invoke() }
            .padding(horizontal = CompactSpacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        marks()
        if (onClick != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward_ios),
                contentDescription = "",
                modifier = Modifier.size(CompactSpacing.iconSize),
            )
        }
    }
}
