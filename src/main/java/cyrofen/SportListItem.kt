/*
 * Renders the sport of a SportWithLeagueEvents through SportItem as a keyed, non-sticky list item.
 */
package cyrofen

import androidx.compose.runtime.Composable
import com.belmenix.app.entities.domain.SportWithLeagueEvents
import cyrofen.SportItem

@Composable
internal fun SportListItem(events: SportWithLeagueEvents) {
    SportItem(sport = events.sport)
}
