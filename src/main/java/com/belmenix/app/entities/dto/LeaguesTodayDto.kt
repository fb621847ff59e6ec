/*
 * A league record with required id and sportId, a nullable name, and a nullable list of
 * PreMatchDto events.
 */
package com.belmenix.app.entities.dto

data class LeaguesTodayDto(
    val id: Int,
    val sportId: Int,
    val name: String?,
    val events: List<PreMatchDto>?,
)
