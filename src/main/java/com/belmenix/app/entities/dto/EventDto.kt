/*
 * Event record with its league, start time and main market; the league type can itself hold a list
 * of events.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * Jackson skips JSON fields with no matching property here instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventDto(
    val id: Int,
    val sportId: Int,
    val name: String,
    val league: EventLeagueDto,
    val startTime: DateTime,
    val mainMarket: MarketDto,
    val marketCount: Int,
    val gameTime: String
)
