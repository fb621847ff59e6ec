/*
 * Wraps the betting slip's outcomes as a list of integers.
 */
package com.belmenix.app.entities.dto

data class BettingSlipOutcomesDto(val outcomes: List<Int>)
