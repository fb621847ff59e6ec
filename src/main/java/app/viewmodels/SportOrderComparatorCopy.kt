/*
 * Orders sports with their league events in ascending order of each sport's order value, using
 * compareValues.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.SportWithLeagueEvents
import java.util.Comparator

class SportOrderComparatorCopy : Comparator<SportWithLeagueEvents> {
    override fun compare(p0: SportWithLeagueEvents, p1: SportWithLeagueEvents): Int {
        return compareValues(p0.sport.order, p1.sport.order)
    }
}
