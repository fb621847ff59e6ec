/*
 * Pairs a nullable BalancesDto with a nullable wallet type string.
 */
package com.belmenix.app.entities.domain

import com.belmenix.app.entities.dto.BalancesDto

data class BalanceChangedData(
    val balances: BalancesDto?,
    val walletType: String?,
)
