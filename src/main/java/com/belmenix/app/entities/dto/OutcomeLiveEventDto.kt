package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A live outcome. odd is a whole number in hundredths, so 250 stands for 2.5.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OutcomeLiveEventDto(
    val id: Int,
    val locked: Boolean,
    val tip: String,
    val odd: Int
)
