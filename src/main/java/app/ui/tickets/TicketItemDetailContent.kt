/*
 * Renders one closed-ticket row for the LazyColumn. The index picks a ticket from the captured
 * list, which is drawn as a TicketCard whose click goes through TicketDetailAction. A full-width 1
 * dp divider follows the card.
 */
package app.ui.tickets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.tickets.TicketCard
import app.theme.AppColors
import com.belmenix.app.entities.domain.TicketModelData

internal class TicketItemDetailContent constructor(
    private val items: List<TicketModelData>,
    private val onAction: (AppEvent) -> Unit
) {
    @Composable
    operator fun invoke(i: Int) {
        // TicketList passes indices from 0 until closedTickets.size, so this lookup stays in
        // bounds.
        val item = items[i]
        TicketCard(item, onClick = TicketDetailAction(onAction, item))
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppColors.divider
        )
    }
}
