package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import xk.b_2

/**
 * Unknown JSON properties are skipped instead of failing deserialization of the event.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventDto(
    val id: Int,
    val sportId: Int,
    val name: String,
    val league: EventLeagueDto,
    val startTime: b_2,
    val mainMarket: MarketDto,
    val marketCount: Int,
    val gameTime: String
)
