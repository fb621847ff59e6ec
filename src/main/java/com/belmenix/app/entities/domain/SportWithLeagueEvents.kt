/*
 * Pairs one Sport with the list of LeagueEvents grouped under it.
 */
package com.belmenix.app.entities.domain

data class SportWithLeagueEvents(
    val sport: Sport,
    val leagueEvents: List<LeagueEvents>
)
