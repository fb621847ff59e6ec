/*
 * Groups a list of pre-match events under one sport and league.
 */
package com.belmenix.app.entities.domain

data class EventsByLeague(
    val sport: Sport,
    val league: LeagueDetail,
    val events: List<PreMatch>,
)
