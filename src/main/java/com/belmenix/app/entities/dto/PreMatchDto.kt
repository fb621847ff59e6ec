package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * A pre-match event. Only id is required; every other field may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PreMatchDto(
    val id: Int,
    val sportId: Int? = null,
    val name: String? = null,
    val league: BestsellerLeagueDto? = null,
    val startTime: DateTime? = null,
    val mainMarket: MarketDto? = null,
    val marketCount: Int? = null,
    val gameTime: String? = null
)
