package com.belmenix.app.entities.dto.signalrR

import com.belmenix.app.entities.dto.StatusDto
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A new status and game time for a live event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventStatusChangedDto(
    val status: StatusDto?,
    val gameTime: String?
)
