package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    SettingsRow(stringResource(R.string.menu_item_inbox_title), data.onClickListener, modifier) {
        if (data.unreadMessageCount > 0) {
            NotificationBadge(count = data.unreadMessageCount)
            Spacer(modifier = Modifier.width(CompactSpacing.horizontalPadding))
        }
    }
}
