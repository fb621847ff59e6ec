package com.belmenix.app.entities.dto

/**
 * An event status: numeric id and display text, both required.
 */
data class StatusDto(
    val id: Int,
    val text: String
)
