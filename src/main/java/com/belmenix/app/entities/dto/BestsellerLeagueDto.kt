/*
 * Pairs a league id and sport id with a name that may be null.
 */
package com.belmenix.app.entities.dto

data class BestsellerLeagueDto(
    val id: Int,
    val sportId: Int,
    val name: String?
)
