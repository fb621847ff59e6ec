/*
 * Renders the sport through SportItem as a sticky header when selectedSportIndex is 0 or
 * Int.MAX_VALUE.
 */
package cyrofen

import androidx.compose.runtime.Composable
import com.belmenix.app.entities.domain.SportWithLeagueEvents
import cyrofen.SportItem

@Composable
internal fun SportStickyHeader(events: SportWithLeagueEvents) {
    SportItem(sport = events.sport)
}
