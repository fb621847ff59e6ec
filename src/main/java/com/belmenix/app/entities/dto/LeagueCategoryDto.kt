/*
 * Groups leagues under a category id with an optional name and icon; the leagues list may be null,
 * which is distinct from empty.
 */
package com.belmenix.app.entities.dto

data class LeagueCategoryDto(
    val id: Int,
    val name: String?,
    val icon: String?,
    val leagues: List<LeagueDetailDto>?,
)
