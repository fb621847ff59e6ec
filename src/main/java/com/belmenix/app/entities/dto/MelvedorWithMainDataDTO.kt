package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A melvedor slip with the main slip's outcomes and the new balance, both of which may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MelvedorWithMainDataDTO(
    val mainJalvedorInfo: BettingSlipOutcomesDto? = null,
    val quickJalvedor: MelvedorJalvedorDTO,
    val newBalance: BalancesDto? = null
)
