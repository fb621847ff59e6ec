/*
 * Lays out a sport header as one full-width Row painted in the sport header colour with row
 * padding, holding the icon, a fixed gap, the name and the event count. The icon is tinted with
 * the same header text colour as both texts, so the whole row reads in one colour against the
 * header background.
 */
package cyrofen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import app.theme.LocalSpacing
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.SportImages
import gr.belmenix.app.R

/**
 * The header row of a sport in the live list: its icon, its name and how many live events it has.
 */
@Composable
fun SportItem(sport: Sport) {
    // Centring vertically keeps the fixed-size icon and the two texts on one middle line, even
    // when they differ in height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.sportHeader)
            .padding(LocalSpacing.current.rowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Sports without an icon of their own get the generic one.
        Image(
            painter = painterResource(id = SportImages.getById(sport.id)?.imageId ?: R.drawable.ic_other_sports),
            contentDescription = null,
            modifier = Modifier.size(LocalSpacing.current.iconSize),
            colorFilter = ColorFilter.tint(AppColors.headerText),
        )
        // Fixed gap from LocalSpacing between the icon and the name.
        Spacer(Modifier.size(LocalSpacing.current.spacing))
        // Weight 1f gives the name all the width left after the icon, gap and count, which pushes
        // the count to the right edge; no maxLines is set, so a long name can wrap onto more
        // lines.
        Text(
            text = sport.name,
            modifier = Modifier.weight(1f),
            color = AppColors.headerText,
            style = MaterialTheme.typography.titleSmall,
        )
        // Unweighted children are measured before weighted ones, so the count always gets its
        // width; it is printed as a plain number, e.g. 0 shows "0".
        Text(text = sport.eventCount.toString(), color = AppColors.headerText)
    }
}
