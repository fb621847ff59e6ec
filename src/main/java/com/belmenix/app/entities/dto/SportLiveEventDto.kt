package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The sport of a live event; order may be absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SportLiveEventDto(
    val id: Int,
    val name: NameDto,
    val order: Int? = null
)
