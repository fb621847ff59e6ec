/*
 * Boolean feature switches, plus a nullable maxBetCount that may carry no limit.
 */
package com.belmenix.app.entities.dto

data class FeaturesDto(
    val showLogo18Plus: Boolean,
    val showLoginTimer: Boolean,
    val cashout: Boolean,
    val chipsWallet: Boolean,
    val showVerificationLink: Boolean,
    val maxBetCount: Int?
)
