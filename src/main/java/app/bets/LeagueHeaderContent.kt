/*
 * Draws a league header by handing only the events' league to LeagueRow.
 */
package app.bets

import androidx.compose.runtime.Composable
import sport.ui.LeagueRow
import com.belmenix.app.entities.domain.LeagueEvents

@Composable
fun LeagueHeaderContent(events: LeagueEvents) {
    LeagueRow(events.league)
}
