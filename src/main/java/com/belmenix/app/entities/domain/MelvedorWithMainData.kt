/*
 * Pairs the quick slip with optional main-slip outcomes and new balance.
 */
package com.belmenix.app.entities.domain

data class MelvedorWithMainData(
    val betCountMainJalvedor: BettingSlipOutcomes?,
    val quickJalvedor: MelvedorJalvedor,
    val newBalance: Balances?,
)
