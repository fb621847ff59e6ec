/*
 * Composable that renders a bet event by passing its data and click callback to HgcFooter.
 */
package app.bets

import androidx.compose.runtime.Composable
import app.event.AppEvent
import lanritec.GreeceHCGFooter
import lanritec.HgcFooter

@Composable
fun BetEventItem(eventData: GreeceHCGFooter, onEventClick: (AppEvent) -> Unit) {
    HgcFooter(eventData, onEventClick)
}
