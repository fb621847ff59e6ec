package app.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.util2.AppHelper.getStringResource
import app.theme.PrimaryText
import app.theme.ReadBackground
import app.theme.SecondaryText
import app.theme.UnreadBackground
import app.theme.LocalSpacing
import com.belmenix.app.entities.domain.TicketModelData
import gr.belmenix.app.R

@Composable
fun TicketCard(ticket: TicketModelData, modifier: Modifier = Modifier.fillMaxWidth(), onClick: (() -> Unit)? = null) {
    // Builds a row of ticket details with a forward arrow at the end. The background marks unread
    // tickets, and a tap calls onClick if one is given.
    val startTime = ticket.created

    Row (
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(if (ticket.hasUnreadMessages) UnreadBackground else ReadBackground)
            .clickable { onClick?.invoke() }
            .padding(
                start = LocalSpacing.current.cardPaddingHorizontal,
                top = LocalSpacing.current.cardPaddingTop,
                end = LocalSpacing.current.cardPaddingHorizontal,
                bottom = LocalSpacing.current.cardPaddingBottom
            )
    ) {
        // weight(1f) gives the text column all the width the icon leaves, which keeps the arrow
        // pinned to the end.
        Column (Modifier.weight(1f)) {
            Text(
                ticket.subject,
                color = PrimaryText,
                style = MaterialTheme.typography.titleSmall
            )

            Text(
                String.format(getStringResource(R.string.tickets_label_type), ticket.typeName),
                color = SecondaryText,
                style = MaterialTheme.typography.bodyMedium
            )

            Text(
                String.format(getStringResource(R.string.tickets_label_category), ticket.categoryName),
                color = SecondaryText,
                style = MaterialTheme.typography.bodyMedium
            )

            Text(
                startTime.toString("dd.MM.yy HH:mm"),
                color = SecondaryText,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The arrow is sized from the spacing theme's iconSize rather than a fixed value.
        Icon(
            painterResource(R.drawable.ic_arrow_forward_ios),
            "",
            modifier = Modifier.size(LocalSpacing.current.iconSize)
        )
    }
}
