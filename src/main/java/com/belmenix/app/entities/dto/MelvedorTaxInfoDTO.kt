package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Tax rules for winnings. mode is "W" (flat factor), "N" (none) or "G" (factor per bracket in
 * calcInfos); info and detailsUrl describe the tax to the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MelvedorTaxInfoDTO(
    val mode: String? = null,
    val factor: Double = 0.0,
    val calcInfos: List<MelvedorTaxCalcInfoDTO>? = null,
    val info: String? = null,
    val detailsUrl: String? = null
) {
    /**
     * True when there is a description text to show.
     */
    fun hasValidTaxDescription(): Boolean = !info.isNullOrBlank()
}
