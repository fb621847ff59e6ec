package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One score line of a live event; main marks the score shown first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScoreDto(
    val key: String,
    val name: String,
    val value: String,
    val main: Boolean,
    val order: Int
)
