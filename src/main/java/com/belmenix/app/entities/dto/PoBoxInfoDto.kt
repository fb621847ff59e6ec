package com.belmenix.app.entities.dto

/**
 * Holds only the city name of one postcode entry.
 */
data class PoBoxInfoDto(
    val city: String
)
