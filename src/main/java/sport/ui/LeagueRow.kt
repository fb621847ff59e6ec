/*
 * Draws the league header as a single Text that fills the width, painted in the league header
 * colour with row padding, so the name itself forms the whole row.
 */
package sport.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors
import app.theme.LocalSpacing
import com.belmenix.app.entities.domain.League

/**
 * The header row of a league in an event list: its name on one line.
 */
@Composable
fun LeagueRow(league: League) {
    // The background comes before the padding, so the colour also covers the padded area; a name
    // longer than one line ends in an ellipsis instead of wrapping.
    Text(
        text = league.name,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.leagueHeader)
            .padding(LocalSpacing.current.rowPadding),
        color = AppColors.headerText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleSmall,
    )
}
