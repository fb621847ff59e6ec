package com.belmenix.app.entities.dto.signalrR

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A change to one outcome. odd is in hundredths (250 stands for 2.5); up tells whether the odd
 * rose; isDeleted true removes the outcome.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OutcomeChangedDto(
    val isDeleted: Boolean?,
    val locked: Boolean?,
    val odd: Int,
    val up: Boolean?
)
