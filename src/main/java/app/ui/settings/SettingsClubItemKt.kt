/*
 * Renders a settings row with a localized title on the left, the club's points on the right, and a
 * forward arrow only when a click listener is set.
 */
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
import app.theme.Dimensions
import app.theme.TextColor
import app.util2.AppHelper.getStringResource
import com.belmenix.app.entities.domain.SettingsClubItemData
import gr.belmenix.app.R

@Composable
fun SettingsClubItem(
    data: SettingsClubItemData,
    modifier: Modifier = Modifier,
)
{
    // The row reacts to taps even with no listener; the safe call then makes the tap a no-op.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = Dimensions.CompactSpacing.itemMinHeight)
            .clickable { data.onClickListener?.invoke() }
            .padding(horizontal = Dimensions.CompactSpacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title absorb the spare width, so the points and the icon keep their
        // natural size at the right.
        Text(
            text = getStringResource(data.titleResId),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.width(Dimensions.CompactSpacing.horizontalPadding))

        // A null points value shows as empty text, but the spacers on either side still render, so
        // the gap stays.
        Text(
            text = data.club.points ?: "",
            color = TextColor,
            style = MaterialTheme.typography.bodySmall,
        )

        // This spacer is kept even when the icon is absent, so the points then end one padding
        // width short of the row's padded edge.
        Spacer(modifier = Modifier.width(Dimensions.CompactSpacing.horizontalPadding))

        if (data.onClickListener != null)
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward_ios),
                contentDescription = "",
                modifier = Modifier.size(Dimensions.CompactSpacing.iconSize)
            )
        }
    }
}
