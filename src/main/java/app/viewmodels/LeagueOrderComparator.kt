/*
 * Orders league event groups by ascending league order using compareValues.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.LeagueEvents

class LeagueOrderComparator : Comparator<LeagueEvents> {
    override fun compare(a: LeagueEvents, b: LeagueEvents): Int =
        compareValues(a.league.order, b.league.order)
}
