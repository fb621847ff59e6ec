/*
 * Holds a last log-on DateTime with debit and credit totals for sports, casino and live casino,
 * plus overall debit and credit sums, all as read-only Double values.
 */
package com.belmenix.app.entities.dto

import org.joda.time.DateTime

data class LastTransactionsInfoSpainDto(
    val lastLogOn: DateTime,
    val sumSportsDebit: Double,
    val sumSportsCredit: Double,
    val sumCasinoDebit: Double,
    val sumCasinoCredit: Double,
    val sumLiveCasinoDebit: Double,
    val sumLiveCasinoCredit: Double,
    val sumDebit: Double,
    val sumCredit: Double
)
