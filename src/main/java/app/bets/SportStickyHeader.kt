/*
 * Draws a full-width clickable header row for a league section: an indent, a small round accent
 * marker, the title, and at the end either a spinner or a plus or minus indicator. Clicking sends
 * a ToggleSection event with false and the section's league id through EventSelectOffAction. What
 * appears at the end depends first on header.loading and only then on the caller's expanded flag.
 */
package app.bets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.theme.AppColors
import app.theme.LocalSpacing
import app.viewmodels.BetsViewModel.Section
import gr.belmenix.app.R

@Composable
fun SportStickyHeader(
    onEventClick: (AppEvent) -> Unit,
    header: Section,
    expanded: Boolean,
) {
    // Padding sits inside clickable in the modifier chain, so taps on the padding also toggle the
    // section.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(AppColors.leagueHeader)
            .clickable(onClick = EventSelectOffAction(onEventClick, header))
            .padding(LocalSpacing.current.rowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This leading indent sets the league row in from the sport header row, which has no such
        // spacer.
        Spacer(Modifier.size(LocalSpacing.current.indent))
        // Round marker in front of the title
        Box(
            Modifier
                .size(6.dp)
                .background(AppColors.accent, RoundedCornerShape(3.dp)),
        )
        Spacer(Modifier.size(LocalSpacing.current.spacing))

        // League title
        Text(
            text = header.title,
            modifier = Modifier.weight(1f),
            color = AppColors.headerText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.size(LocalSpacing.current.spacing))

        // While loading is true the spinner replaces the indicator, so expanded has no visible
        // effect until loading ends.
        when (header.loading) {
            // The spinner uses the same iconSize as the indicator, so the title's share of the
            // width stays the same when one replaces the other.
            true -> CircularProgressIndicator(Modifier.size(LocalSpacing.current.iconSize))
            else -> {
                // Collapse / Expand indicator
                val icon = if (expanded) {
                    // Minus when expanded and plus when collapsed, matching SportHeaderItem.
                    R.drawable.ic_baseline_remove_24
                } else {
                    R.drawable.ic_baseline_add_24
                }
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.width(LocalSpacing.current.iconSize),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
    }
}
