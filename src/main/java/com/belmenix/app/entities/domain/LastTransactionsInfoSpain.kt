package com.belmenix.app.entities.domain

import android.os.Parcelable
import com.belmenix.app.entities.dto.LastTransactionsInfoSpainDto
import currency.formatCurrency
import datetime.DateFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class LastTransactionsInfoSpain(
    val lastLogOnDateTime: String,
    val sumSportsDebit: String,
    val sumSportsCredit: String,
    val sumCasinoDebit: String,
    val sumCasinoCredit: String,
    val sumLiveCasinoDebit: String,
    val sumLiveCasinoCredit: String,
    val sumDebit: String,
    val sumCredit: String
) : Parcelable

/**
 * Each sum is formatted with the same session, so all nine strings use the same settings.
 */
fun LastTransactionsInfoSpainDto.toDomain(session: IwSession) = LastTransactionsInfoSpain(
    lastLogOnDateTime = lastLogOn.toString(DateFormatter.forStyle(3)),
    sumSportsDebit = sumSportsDebit.formatCurrency(session),
    sumSportsCredit = sumSportsCredit.formatCurrency(session),
    sumCasinoDebit = sumCasinoDebit.formatCurrency(session),
    sumCasinoCredit = sumCasinoCredit.formatCurrency(session),
    sumLiveCasinoDebit = sumLiveCasinoDebit.formatCurrency(session),
    sumLiveCasinoCredit = sumLiveCasinoCredit.formatCurrency(session),
    sumDebit = sumDebit.formatCurrency(session),
    sumCredit = sumCredit.formatCurrency(session)
)
