package com.belmenix.app.entities.dto.signalrR

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One score of a live event, added or replaced by key; isDeleted true removes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateScoreDto(
    val key: String,
    val name: String,
    val value: String,
    val main: Boolean?,
    val order: Int?,
    val isDeleted: Boolean?
)
