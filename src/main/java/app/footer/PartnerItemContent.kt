/*
 * Shows one partner group as a titled FooterImageRow of its logos. The row is taller than the
 * labels row, and clicks go to onPartnerClick while enabled. The scroll position is kept per group
 * in the shared FooterScrollState.
 */
package app.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.theme.LocalSpacing
import app.ui.dialog.ScrollPosition
import app.viewmodels.HomeViewModel.HomeScrollState.FooterScrollState
import com.belmenix.app.entities.domain.Partner
import kotlinx.collections.immutable.toImmutableList

class PartnerItemContent(
    val index: Int,
    val partner: Partner,
    val scrollStates: FooterScrollState,
    val onPartnerClick: (AppEvent) -> Unit,
    val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // The index is part of the key so that each partner row keeps its own scroll position; for
        // example, index 2 gives "SCROLL_KEY_PARTNERS_2". Two items built with the same index
        // would share one stored position.
        val key = "SCROLL_KEY_PARTNERS_$index"
        val modifier = Modifier
            .padding(vertical = LocalSpacing.current.sectionPadding)
            .height(80.dp)
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
        val title = partner.title
        val logos = partner.logos.toImmutableList()
        // A missing entry starts the row at ScrollPosition(0, 0).
        val scrollState = scrollStates.statesMap[key] ?: ScrollPosition(0, 0)
        FooterImageRow(
            modifier = modifier,
            headerText = title,
            itemsList = logos,
            scrollKey = key,
            scrollState = scrollState,
            onAction = onPartnerClick,
            clickable = enabled
        )
    }
}
