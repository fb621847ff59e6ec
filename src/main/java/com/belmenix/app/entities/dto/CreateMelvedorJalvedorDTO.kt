package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Answer to creating a melvedor: the new slip and the main slip's outcomes, both required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateMelvedorJalvedorDTO(
    val mainJalveDorInfo: BettingSlipOutcomesDto,
    val quickJalvedor: MelvedorJalvedorDTO
)
