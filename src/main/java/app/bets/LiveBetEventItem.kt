/*
 * Composable for a live bet event; like BetEventItem, it only delegates to HgcFooter.
 */
package app.bets

import androidx.compose.runtime.Composable
import app.event.AppEvent
import lanritec.GreeceHCGFooter
import lanritec.HgcFooter

@Composable
fun LiveBetEventItem(eventData: GreeceHCGFooter, onEventClick: (AppEvent) -> Unit) {
    HgcFooter(eventData, onEventClick)
}
