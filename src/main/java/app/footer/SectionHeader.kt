/*
 * Draws a full-width title bar in three parts. On the left is the title on PrimaryColor, closed by
 * a wedge shaped by CornerPathDrawer; on the right is an optional subtitle with an arrow on
 * HighlightColor. The outer Row's intrinsic height lets both backgrounds and the wedge fill the
 * bar's whole height. onClick fires only when a non-empty subtitle is shown and enabled is true.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import gr.belmenix.app.R
import app.theme.HighlightColor
import app.theme.LocalSpacing
import app.theme.OnPrimaryColor
import app.theme.PrimaryColor

/**
 * A section title bar: the title on the primary colour, closed by a diagonal edge, and on the right
 * an optional subtitle with an arrow that calls onClick.
 */
@Composable
fun SectionHeader(
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child. That bounded height is what
    // the fillMaxHeight children stretch to, and HighlightColor shows through behind the right
    // half.
    Row(
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(HighlightColor)
    ) {
        // This box and the subtitle box both weigh 1f, so they split evenly the width the wedge
        // leaves. The wedge is 0.39 times the bar's height wide, so a 48dp bar gives it about
        // 18.7dp.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(PrimaryColor)
        ) {
            // The title is centred vertically and pinned to the start, padded by the theme's
            // contentPadding.
            Text(
                text = title,
                modifier = Modifier
                    .padding(LocalSpacing.current.contentPadding)
                    .align(Alignment.CenterStart),
                color = OnPrimaryColor,
                style = MaterialTheme.typography.titleLarge
            )
        }
        // Diagonal edge closing the title background
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(0.39f)
                .background(PrimaryColor, GenericShape(CornerPathDrawer))
        )
        // This box keeps its half of the width even when no subtitle is drawn, so the title never
        // takes the whole bar.
        Box(modifier = Modifier.weight(1f)) {
            // A null or empty subtitle draws nothing here, and the bar then has no clickable area.
            if (!subtitle.isNullOrEmpty()) {
                // With enabled false the row still lays out the same but ignores taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .clickable(enabled = enabled) { onClick() },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the subtitle whatever width the arrow and spacer leave, and
                    // End alignment keeps it against the arrow.
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .weight(1f)
                            .padding(LocalSpacing.current.contentPadding),
                        color = PrimaryColor,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The arrow takes its size from the spacing theme and its tint from the
                    // subtitle's colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_normal),
                        contentDescription = "",
                        modifier = Modifier
                            .width(LocalSpacing.current.iconWidth)
                            .height(LocalSpacing.current.iconHeight),
                        tint = PrimaryColor
                    )
                    // The spacer keeps the arrow one contentPadding away from the bar's right
                    // edge.
                    Spacer(modifier = Modifier.width(LocalSpacing.current.contentPadding))
                }
            }
        }
    }
}
