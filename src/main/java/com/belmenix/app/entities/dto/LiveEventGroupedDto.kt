/*
 * Holds a required, non-null list of SportGroupDto together with a nullable userCountry string.
 */
package com.belmenix.app.entities.dto

data class LiveEventGroupedDto(
    val userCountry: String?,
    val groups: List<SportGroupDto>,
)
