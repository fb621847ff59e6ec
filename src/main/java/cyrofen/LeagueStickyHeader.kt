/*
 * Renders the league of a LeagueEvents through LeagueRow, used as a sticky header when
 * selectedSportIndex is neither 0 nor Int.MAX_VALUE.
 */
package cyrofen

import androidx.compose.runtime.Composable
import com.belmenix.app.entities.domain.LeagueEvents
import sport.ui.LeagueRow

@Composable
internal fun LeagueStickyHeader(events: LeagueEvents) {
    LeagueRow(league = events.league)
}
