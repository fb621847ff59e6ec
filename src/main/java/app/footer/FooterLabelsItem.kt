/*
 * Shows the footer's label logos as a single FooterImageRow with no header. The row restores its
 * scroll position from the shared FooterScrollState under a fixed key. Clicks go to onLabelClick,
 * and enabled decides whether the row reacts to them.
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
import com.belmenix.app.entities.domain.Footer
import kotlinx.collections.immutable.toImmutableList

class FooterLabelsItem(
    val footer: Footer,
    val scrollStates: FooterScrollState,
    val onLabelClick: (AppEvent) -> Unit,
    val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier
            .padding(vertical = LocalSpacing.current.sectionPadding)
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
        val logos = footer.labels.toImmutableList()
        // This key must match the scrollKey passed below. When no position is stored yet, the row
        // starts at ScrollPosition(0, 0).
        val scrollState = scrollStates.statesMap["SCROLL_KEY_LABELS"] ?: ScrollPosition(0, 0)
        FooterImageRow(
            modifier = modifier,
            headerText = null,
            itemsList = logos,
            scrollKey = "SCROLL_KEY_LABELS",
            scrollState = scrollState,
            onAction = onLabelClick,
            clickable = enabled
        )
    }
}
