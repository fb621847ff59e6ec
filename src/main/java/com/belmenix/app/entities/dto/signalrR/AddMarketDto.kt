package com.belmenix.app.entities.dto.signalrR

import com.belmenix.app.entities.dto.OutcomeLiveEventDto
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A market added to a live event; only a main-bet market is kept by the listeners.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddMarketDto(
    val id: Int,
    val mainBet: Boolean?,
    val outcomes: List<OutcomeLiveEventDto>,
    val render: String?
)
