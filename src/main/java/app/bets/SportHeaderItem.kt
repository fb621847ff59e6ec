/*
 * Draws a full-width clickable header row for a sport: a white-tinted sport icon, the section
 * title, and a plus or minus indicator at the end. Clicking anywhere on the row sends a
 * ToggleSection event with true and the section id through EventSelectOnAction. The caller
 * supplies the expanded flag, and the flag only chooses which indicator icon is shown. The
 * composable keeps no state of its own.
 */
package app.bets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.event.AppEvent
import app.theme.AppColors
import app.theme.LocalSpacing
import app.viewmodels.BetsViewModel.ScreenData
import app.viewmodels.BetsViewModel.TopSection
import com.belmenix.app.entities.domain.SportImages
import gr.belmenix.app.R

@Composable
fun SportHeaderItem(
    onEventClick: (AppEvent) -> Unit,
    header: TopSection,
    sportInfo: ScreenData.Sport,
    expanded: Boolean,
) {
    // Padding comes after clickable in the modifier chain, so the padded area is also part of the
    // click target.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(AppColors.sportHeader)
            .clickable(onClick = EventSelectOnAction(onEventClick, header))
            .padding(LocalSpacing.current.rowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Sport icon
        val sportImages =
            SportImages.getById(sportInfo.sportId)
        // When getById yields null for this sport id, the generic other-sports drawable is used
        // instead.
        val imgId = sportImages?.imageId ?: R.drawable.ic_other_sports

        Image(
            painter = painterResource(id = imgId),
            contentDescription = null,
            modifier = Modifier.size(LocalSpacing.current.iconSize),
            colorFilter = ColorFilter.tint(Color.White),
        )
        // The spacers and the weighted title let the title take all width left by the two icons,
        // and a long title is cut to one line with an ellipsis.
        Spacer(Modifier.size(LocalSpacing.current.spacing))

        // Sport Title
        Text(
            text = header.title,
            modifier = Modifier.weight(1f),
            color = AppColors.headerText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.size(LocalSpacing.current.spacing))

        // Collapse / Expand indicator
        val icon = if (expanded) {
            // The minus drawable is shown when expanded, and the plus drawable when collapsed.
            R.drawable.ic_baseline_remove_24
        } else {
            R.drawable.ic_baseline_add_24
        }
        // Sizing only the width with FillWidth scaling keeps the indicator's aspect ratio.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.width(LocalSpacing.current.iconSize),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}
