package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The live events of one sport, given by their ids. Every field may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SportGroupDto(
    val sport: SportDto? = null,
    val eventIds: List<Int>? = null,
    val id: Long? = null
)
