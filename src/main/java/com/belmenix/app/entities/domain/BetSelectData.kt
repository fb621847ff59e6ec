/*
 * Identifies a chosen outcome by game, market and outcome ids plus a live flag.
 */
package com.belmenix.app.entities.domain

data class BetSelectData(val gameId: Int, val isLive: Boolean, val outcomeId: Int, val marketId: Int)
