package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An outcome of a market; odd is already a decimal value such as 2.5.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OutcomeDto(
    val id: Int,
    val locked: Boolean,
    val tip: String,
    val odd: Double
)
