package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Answer to a casino exclusion request; returnType 1 means the exclusion took effect.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SlotsExclusionResponseDTO(
    val returnType: Int? = null
)
