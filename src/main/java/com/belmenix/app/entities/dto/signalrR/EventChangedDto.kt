package com.belmenix.app.entities.dto.signalrR

import com.belmenix.app.entities.dto.NameDto
import com.belmenix.app.entities.dto.SportLiveEventDto
import com.belmenix.app.entities.dto.StatusDto
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * A change to a live event. Every field is optional: a missing one leaves the event's value as
 * it is, and isDeleted true removes the event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventChangedDto(
    val isDeleted: Boolean?,
    val delay: Int?,
    val isLive: Boolean?,
    val name: NameDto?,
    val status: StatusDto?,
    val sport: SportLiveEventDto?,
    val startTime: DateTime?,
    val streamAvailable: Boolean?,
    val visualizationEnabled: Boolean?
)
