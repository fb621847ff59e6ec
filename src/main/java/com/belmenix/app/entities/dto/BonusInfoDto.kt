/*
 * Holds bonus progress as finished and per-step percentages, with the id read from the JSON key
 * "Id".
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonProperty

data class BonusInfoDto(
    @JsonProperty("Id")
    val id: Int,
    val finishedPercent: Double,
    val singleStepPercent: Double
)
