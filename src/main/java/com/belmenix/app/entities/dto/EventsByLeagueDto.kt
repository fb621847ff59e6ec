/*
 * Groups pre-match entries under one sport and one league detail; the list is non-null.
 */
package com.belmenix.app.entities.dto

data class EventsByLeagueDto(
    val sport: SportDto,
    val league: LeagueDetailDto,
    val events: List<PreMatchDto>
)
