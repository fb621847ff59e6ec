/*
 * Same as BetEventItem: the event data and click callback go unchanged to HgcFooter.
 */
package app.bets

import androidx.compose.runtime.Composable
import app.event.AppEvent
import lanritec.GreeceHCGFooter
import lanritec.HgcFooter

@Composable
fun BetEventItemAlt(eventData: GreeceHCGFooter, onEventClick: (AppEvent) -> Unit) {
    HgcFooter(eventData, onEventClick)
}
