package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One bet on a melvedor slip: market and outcome names, stake and odd. Any of them may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MelvedorBetDTO(
    val marketName: String? = null,
    val name: String? = null,
    val amount: Double? = null,
    val odd: Double? = null
)
