package com.belmenix.app.entities.dto

/**
 * One tax bracket: the part of the winnings between minWinAmount and maxWinAmount is taxed by
 * factor.
 */
data class MelvedorTaxCalcInfoDTO(
    val minWinAmount: Double,
    val maxWinAmount: Double,
    val factor: Double
)
