package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The live events of one sport, given by their ids and, where sent, as whole events. Every field
 * may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SportGroupDto(
    val sport: SportDto? = null,
    val eventIds: List<Int>? = null,
    val events: List<LiveEventDto>? = null,
    val id: Long? = null
)
