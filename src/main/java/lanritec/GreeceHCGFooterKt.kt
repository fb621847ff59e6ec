/*
 * Draws a full-width footer image on the footer background colour. Tapping it sends a
 * HyperlinkClicked event carrying the footer's link to the caller's onViewEvent handler, which
 * decides how to open it.
 */
package lanritec

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.event.AppEvent
import app.event.HyperlinkClicked
import app.theme.FooterBackground
import gr.belmenix.app.R

@Composable
fun HgcFooter(hgcFooter: GreeceHCGFooter, onViewEvent: (AppEvent) -> Unit) {
    val modifier = Modifier
        .fillMaxWidth(1f)
        .background(FooterBackground)
        .clickable(onClick = {
            val url = hgcFooter.link
            onViewEvent(HyperlinkClicked(url))
        })

    Image(
        painter = painterResource(R.drawable.hgc_footer),
        contentDescription = "",
        modifier = modifier
    )
}
