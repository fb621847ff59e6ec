package com.belmenix.app.entities.dto

/**
 * A footer partner: a title and its logos, either of which may be absent.
 */
data class PartnerDTO(
    val title: String? = null,
    val logos: List<FooterImageDto>? = null
)
