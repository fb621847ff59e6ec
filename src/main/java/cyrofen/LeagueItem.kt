/*
 * Renders the league of a LeagueEvents through LeagueRow, as a plain list item.
 */
package cyrofen

import androidx.compose.runtime.Composable
import com.belmenix.app.entities.domain.LeagueEvents
import sport.ui.LeagueRow

@Composable
internal fun LeagueItem(events: LeagueEvents) {
    LeagueRow(events.league)
}
