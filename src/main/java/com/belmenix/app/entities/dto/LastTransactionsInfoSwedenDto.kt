/*
 * Carries a last login time, a twelve-month accumulated loss figure, daily, weekly and monthly
 * limits, and exclusion flags.
 */
package com.belmenix.app.entities.dto

import org.joda.time.DateTime

/**
 * excludedUntil is the only nullable field, and nothing here links it to isExcluded or
 * isPermanentExclusion.
 */
data class LastTransactionsInfoSwedenDto(
    val lastLogin: DateTime,
    val accumulatedLosses12Months: Double,
    val dailyLimit: Double,
    val weeklyLimit: Double,
    val monthlyLimit: Double,
    val isExcluded: Boolean,
    val isPermanentExclusion: Boolean,
    val excludedUntil: DateTime?
)
