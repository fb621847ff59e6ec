/*
 * Bundles a LeagueDto header with its non-null list of LiveEventDto entries.
 */
package com.belmenix.app.entities.dto

data class LeagueEventsDto(
    val info: LeagueDto,
    val events: List<LiveEventDto>
)
