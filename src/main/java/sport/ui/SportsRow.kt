/*
 * Shows sports as chips in a LazyRow whose scroll state starts at the given ScrollPosition and
 * reports every position back through onViewEvent, so the caller keeps the saved position and
 * passes it in again. Selection is worked out only by comparing each sport's id with
 * selectedSportId, so chips sharing an id are drawn selected together. Taps and scroll reports
 * both leave through the same onViewEvent callback.
 */
package sport.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.event.AppEvent
import app.event.SportEvent
import app.event.UpdateScrollPositionEvent
import app.theme.AppColors
import app.theme.LocalSpacing
import app.ui.dialog.ScrollPosition
import app.ui.state.rememberPersistentLazyListState
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.SportImages
import gr.belmenix.app.R

/**
 * A scrolling row with one chip per sport (icon, name and event count); the chip of
 * [selectedSportId] is drawn selected. A tap sends SportEvent.SelectNowSport with the sport's id.
 * The row starts at [scrollPosition] and reports where it stands under "KEY_SPORT_ROW". Groups
 * without an icon of their own (e.g. countries) get the generic sport icon.
 */
@Composable
fun SportsRow(
    modifier: Modifier = Modifier,
    sports: List<Sport>,
    scrollPosition: ScrollPosition,
    selectedSportId: Int,
    onViewEvent: (AppEvent) -> Unit,
    enabled: Boolean = true,
) {
    // Read once, so every chip uses the same spacing values.
    val spacing = LocalSpacing.current
    // The lambda gets the list state and forwards its first visible index and that item's pixel
    // offset; e.g. with chip 3 first and 40 px of it scrolled out of view, it sends index 3,
    // offset 40.
    val listState = rememberPersistentLazyListState(scrollPosition.index, scrollPosition.offset) {
        onViewEvent(
            UpdateScrollPositionEvent(
                "KEY_SPORT_ROW",
                it.firstVisibleItemIndex,
                it.firstVisibleItemScrollOffset
            )
        )
    }
    // No item keys: country groups share one id, so ids are not unique in this row.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(spacing.small),
        horizontalArrangement = Arrangement.spacedBy(spacing.small)
    ) {
        // Without keys, chips are identified by position; an empty list draws only the content
        // padding.
        items(sports) { sport ->
            val selected = sport.id == selectedSportId
            // One colour serves both the icon tint and the text, so the two switch together when
            // the chip is selected.
            val contentColor = if (selected) AppColors.selectedText else AppColors.text
            // Same lookup as the live list header: the SportImages entry for the id, else the
            // generic icon.
            val icon = SportImages.getById(sport.id)?.imageId ?: R.drawable.ic_other_sports
            // Background, then clickable, then padding, so the rounded fill and the tap area both
            // cover the padded chip; with enabled false the chip is still drawn but taps do
            // nothing.
            Row(
                modifier = Modifier
                    .background(
                        if (selected) AppColors.selectedBackground else AppColors.surface,
                        RoundedCornerShape(spacing.cornerRadius)
                    )
                    .clickable(enabled = enabled) { onViewEvent(SportEvent.SelectNowSport(sport.id)) }
                    .padding(horizontal = spacing.medium, vertical = spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(spacing.iconSize),
                    colorFilter = ColorFilter.tint(contentColor)
                )
                // Small fixed gap between the icon and the label.
                Spacer(Modifier.width(spacing.small))
                // The count goes in brackets, e.g. "Tennis" with 12 events shows "Tennis (12)";
                // the label stays on one line and is clipped when too long.
                Text(
                    text = "${sport.name} (${sport.eventCount})",
                    color = contentColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
