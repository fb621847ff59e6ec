/*
 * Describes one league with its sport id; events is a var defaulting to null, so it can be filled
 * after construction.
 */
package com.belmenix.app.entities.dto

data class LeagueDetailDto(
    val id: Int,
    val sportId: Int,
    val name: String?,
    var events: List<PreMatchDto>? = null
)
