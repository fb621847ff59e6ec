/*
 * League record whose events list is nullable, so it may come without its events.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class EventLeagueDto(
    val id: Int,
    val sportId: Int,
    val name: String,
    val events: List<EventDto>?
)
