/*
 * Holds a user's session state read from JSON: authentication, balances, bet and message counts,
 * login timing and account flags.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * Jackson skips JSON properties with no matching constructor parameter instead of failing, so
 * extra incoming fields are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class IwSessionDto(
    val isAuthenticated: Boolean,
    val userName: String?,
    val jalveDorBetCount: Int,
    val unreadMessageCount: Int,
    val openBets: Int,
    val balance: Double?,
    val balances: BalancesDto?,
    val accountBalance: String?,
    val accountCurrency: String?,
    val country: String?,
    val hasPopoverMessages: Boolean?,
    val activeBonus: BonusInfoDto?,
    val loginDurationSeconds: Int,
    val lastLogin: DateTime?,
    val loginTime: DateTime?,
    val hasCasinoExclusion: Boolean,
    val userDidLogout: Boolean,
    val logoutMessage: String?,
    val accountLockAvailable: Boolean?,
    val oddFormat: Int,
    val showBonusMenuItem: Boolean?,
    val isVerified: Boolean?,
    val wallets: WalletsDto?,
    val club: ClubDto?,
    val accountID: String?,
)
