/*
 * Pairs a market id with its outcomes; unknown JSON properties are ignored.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketDto(
    val id: Int,
    val outcomes: List<OutcomeDto>
)
