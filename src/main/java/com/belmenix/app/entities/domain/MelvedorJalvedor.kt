package com.belmenix.app.entities.domain

/**
 * Domain view of one melvedor; taxCalculation turns gross winnings into the tax owed.
 */
data class MelvedorJalvedor(
    val taxCalculation: (Double) -> Double,
    val submitState: SubmitState,
    val gameName: String,
    val stake: Double,
    val odd: Double,
    val oddFormat: Int,
    val currency: String,
    val error: MelvedorError?,
    val taxDescription: TaxDescription?,
)
