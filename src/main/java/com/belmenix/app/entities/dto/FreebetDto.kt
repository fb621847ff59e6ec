/*
 * Describes one free bet: its bonus and product ids, bet and combination types, remaining bonus,
 * minimum quote, status and the sport, league and event ids it covers.
 */
package com.belmenix.app.entities.dto

import org.joda.time.DateTime

/**
 * Every field is non-null, and openTill is a Joda DateTime rather than a string.
 */
data class FreebetDto(

    val bonusId: Int,
    val productId: Int,
    val betType: String,
    val combiType: String,
    val name: String,
    val bonusLeft: Double,
    val minimumQuote: Double,
    val status: String,
    val description: String,
    val sports: List<Int>,
    val leagues: List<Int>,
    val events: List<Int>,
    val openTill: DateTime

)
