/*
 * Wraps a list of sports that may itself be null, not only empty.
 */
package com.belmenix.app.entities.domain

data class BettingOfferSports(
    val sports: List<Sport>?
)
