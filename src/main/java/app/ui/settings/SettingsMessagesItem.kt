package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import app.ui.components.NotificationBadge
import com.belmenix.app.entities.domain.SettingsMessagesItemData

/**
 * The inbox row: the inbox title, a badge with the unread count when there are unread messages,
 * and a forward arrow when a click listener is set.
 */
@Composable
fun SettingsMessagesItem(
    data: SettingsMessagesItemData,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = CompactSpacing.itemMinHeight)
            .clickable { data.onClickListener?.invoke() }
            .padding(horizontal = CompactSpacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.menu_item_inbox_title),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        if (data.unreadMessageCount > 0) {
            NotificationBadge(count = data.unreadMessageCount)
            Spacer(modifier = Modifier.width(CompactSpacing.horizontalPadding))
        }
        if (data.onClickListener != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward_ios),
                contentDescription = "",
                modifier = Modifier.size(CompactSpacing.iconSize),
            )
        }
    }
}
