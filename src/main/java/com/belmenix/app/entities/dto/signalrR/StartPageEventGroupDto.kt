package com.belmenix.app.entities.dto.signalrR

import com.belmenix.app.entities.dto.LiveEventDto
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One group of the live start page: its display name, its event count and its events.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StartPageEventGroupDto(
    val name: String,
    val count: Int,
    val events: List<LiveEventDto>
)
