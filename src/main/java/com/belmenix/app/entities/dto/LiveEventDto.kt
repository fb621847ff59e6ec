/*
 * Holds one live event with two required integer ids, prematchId beside id, and nullable fields
 * for name, status, league, sport, markets, timing, scores, groups and streaming or visualization
 * settings.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * Jackson skips unknown JSON properties here instead of failing; start stays a raw String beside
 * startTime, which is a Joda DateTime.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveEventDto(
    val id: Int,
    val prematchId: Int,
    val brid: Int?,
    val isLive: Boolean?,
    val isContest: Boolean?,
    val name: NameDto?,
    val visible: Boolean?,
    val status: StatusDto?,
    val league: LeagueDto?,
    val sport: SportLiveEventDto?,
    val marketCount: Int?,
    val start: String?,
    val startTime: DateTime?,
    val mainMarket: MainMarketLiveEventDto?,
    val groups: List<GroupDto>?,
    val gameTime: String?,
    val scores: List<ScoreDto>?,
    val streamAvailable: Boolean?,
    val tabCountries: List<String>?,
    val visualizationEnabled: Boolean?,
    val visualizationSource: String?,
    val delay: Int?,
)
