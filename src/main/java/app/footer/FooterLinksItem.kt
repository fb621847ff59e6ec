/*
 * Passes the given GreeceHCGFooter and click callback unchanged to HgcFooter.
 */
package app.footer

import androidx.compose.runtime.Composable
import app.event.AppEvent
import lanritec.GreeceHCGFooter
import lanritec.HgcFooter

@Composable
fun FooterLinksItem(
    it: GreeceHCGFooter,
    onClick: (AppEvent) -> Unit
) {
    HgcFooter(it, onClick)
}
