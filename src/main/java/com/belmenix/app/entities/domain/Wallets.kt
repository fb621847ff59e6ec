/*
 * Groups wallets with a total balance value and its display label.
 */
package com.belmenix.app.entities.domain

data class Wallets(
    val wallets: List<Wallet>,
    val totalBalanceLabel: String,
    val totalBalance: Double
)
