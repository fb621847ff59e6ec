/*
 * Holds one snapshot of a user's session: login state, counters, balances, wallets and club data,
 * with helpers to format a balance for display. formattedBalance picks one of three balances by
 * the toolbar currency type and prefixes the account currency. hasLockedWallet scans the wallet
 * list, and the companion builds a logged-out default value.
 */
package com.belmenix.app.entities.domain

import com.belmenix.app.ui.widgets.BelmenixToolbar
import app.logging.AppLog
import java.text.NumberFormat
import org.joda.time.DateTime

data class IwSession(
    val isAuthenticated: Boolean,
    val userName: String?,
    val jalveDorBetCount: Int,
    val unreadMessageCount: Int,
    val openBets: Int,
    val balances: Balances?,
    val accountCurrency: String?,
    val country: String?,
    val hasPopoverMessages: Boolean,
    val activeBonus: BonusInfo?,
    val loginDurationSeconds: Int,
    val lastLogin: DateTime?,
    val loginTime: DateTime?,
    val hasCasinoExclusion: Boolean,
    val userDidLogout: Boolean,
    val logoutMessage: String?,
    val accountLockAvailable: Boolean,
    val oddFormat: Int,
    val showBonusMenuItem: Boolean,
    val isVerified: Boolean,
    val wallets: Wallets?,
    val club: Club,
    val accountID: String?,
    val languageId: Int? = null
) {
    fun formattedBalance(currencyType: BelmenixToolbar.CurrencyType): String {
        // The default-locale formatter is pinned to exactly two decimals, so 1234.5 shows as
        // "1,234.50" in an English locale.
        val df = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 2
        }
        // A null balances object or field falls back to 0.0, so an unauthenticated session shows
        // zero instead of failing.
        val balance = when (currencyType) {
            BelmenixToolbar.CurrencyType.Casino -> balances?.casino ?: 0.0
            BelmenixToolbar.CurrencyType.Sport -> balances?.sports ?: 0.0
            BelmenixToolbar.CurrencyType.TOTAL -> balances?.total ?: 0.0
        }
        // With accountCurrency "EUR" and balance 12.5 this yields "EUR 12.50".
        return String.format("$accountCurrency %s", df.format(balance))
    }

    fun hasLockedWallet(): Boolean {
        // Gives true as soon as any wallet is locked; null wallets or a null inner list give
        // false.
        return wallets?.wallets?.firstOrNull { it.isLocked } != null
    }

    companion object {
        fun generateUnauthorizedSessionValue(): IwSession {
            AppLog.instance.d()
            // A logged-out value has userDidLogout true, showBonusMenuItem true, a new empty Club,
            // and languageId left at its null default.
            return IwSession(
                isAuthenticated = false,
                userName = null,
                jalveDorBetCount = 0,
                unreadMessageCount = 0,
                openBets = 0,
                balances = null,
                accountCurrency = null,
                country = null,
                hasPopoverMessages = false,
                activeBonus = null,
                loginDurationSeconds = 0,
                lastLogin = null,
                loginTime = null,
                hasCasinoExclusion = false,
                userDidLogout = true,
                logoutMessage = null,
                accountLockAvailable = false,
                oddFormat = 0,
                showBonusMenuItem = true,
                isVerified = false,
                wallets = null,
                club = Club(),
                accountID = null
            )
        }
    }
}
