package com.belmenix.app.entities.domain

import android.os.Parcelable
import com.belmenix.app.entities.dto.LastTransactionsInfoSwedenDto
import currency.formatCurrency
import datetime.DateFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class LastTransactionsInfoSweden(
    val lastLoginDateTime: String,
    val accumulatedLosses12Months: String,
    val dailyLimit: String,
    val weeklyLimit: String,
    val monthlyLimit: String,
    val isExcluded: Boolean,
    val isPermanentExclusion: Boolean,
    val excludedUntilString: String?
) : Parcelable

/**
 * excludedUntilString is null when the account is not excluded or the transfer object has no end
 * date.
 */
fun LastTransactionsInfoSwedenDto.toDomain(session: IwSession) = LastTransactionsInfoSweden(
    lastLoginDateTime = lastLogin.toString(DateFormatter.forStyle(3)),
    accumulatedLosses12Months = accumulatedLosses12Months.formatCurrency(session),
    dailyLimit = dailyLimit.formatCurrency(session),
    weeklyLimit = weeklyLimit.formatCurrency(session),
    monthlyLimit = monthlyLimit.formatCurrency(session),
    isExcluded = isExcluded,
    isPermanentExclusion = isPermanentExclusion,
    // The exclusion end is only shown while the account is excluded
    excludedUntilString = if (isExcluded) excludedUntil?.toString(DateFormatter.forStyle(3)) else null
)
