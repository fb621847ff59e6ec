/*
 * Wraps a list of sports, and the list itself may be null.
 */
package com.belmenix.app.entities.dto

data class BettingOfferSportsDto(
    val sports: List<SportDto>?,
)
