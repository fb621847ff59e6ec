package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One melvedor slip: its bets (only the first is shown), tax rules, submit progress and an
 * optional error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MelvedorJalvedorDTO(
    val bets: List<MelvedorBetDTO>,
    val taxInfo: MelvedorTaxInfoDTO? = null,
    val submitInfo: MelvedorSubmitInfoDTO,
    val error: MelvedorErrorDTO? = null
)
