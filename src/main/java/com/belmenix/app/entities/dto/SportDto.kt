package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A sport in the betting offer; name and event count may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SportDto(
    val id: Int,
    val name: String? = null,
    val eventCount: Int? = null
)
