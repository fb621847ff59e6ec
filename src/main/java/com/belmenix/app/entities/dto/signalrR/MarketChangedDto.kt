package com.belmenix.app.entities.dto.signalrR

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A change to a market of a live event; isDeleted true removes the market.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketChangedDto(
    val isDeleted: Boolean?
)
