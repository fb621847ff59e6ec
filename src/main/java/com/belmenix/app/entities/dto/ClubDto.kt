package com.belmenix.app.entities.dto

/**
 * The user's club membership; points is text. Both fields may be absent.
 */
data class ClubDto(
    val enabled: Boolean? = null,
    val points: String? = null
)
