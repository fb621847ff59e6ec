package com.belmenix.app.entities.domain

/**
 * Pairs the main jalvedor value with the melvedor slip; neither field may be null.
 */
data class CreateMelvedor(
    val betCountMainJalvedor: BettingSlipOutcomes,
    val quickJalvedor: MelvedorJalvedor,
)
