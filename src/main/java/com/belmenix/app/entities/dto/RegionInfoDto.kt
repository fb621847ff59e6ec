package com.belmenix.app.entities.dto

/**
 * One selectable region: its numeric key and display value.
 */
data class RegionInfoDto(
    val key: Int,
    val value: String
)
