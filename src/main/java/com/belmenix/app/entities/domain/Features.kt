/*
 * Bundles five boolean feature flags with the integer maxBetCount.
 */
package com.belmenix.app.entities.domain

data class Features(
    val showLogo18Plus: Boolean,
    val showLoginTimer: Boolean,
    val cashout: Boolean,
    val chipsWallet: Boolean,
    val showVerificationLink: Boolean,
    val maxBetCount: Int,
)
