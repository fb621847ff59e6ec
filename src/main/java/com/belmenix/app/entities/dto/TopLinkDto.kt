package com.belmenix.app.entities.dto

/**
 * A top link on the home page. Every field may be absent.
 */
data class TopLinkDto(
    val id: Int? = null,
    val isCountryFeature: Boolean? = null,
    val name: String? = null,
    val url: String? = null
)
