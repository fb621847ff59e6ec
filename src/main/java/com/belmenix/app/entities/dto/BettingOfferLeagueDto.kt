/*
 * Groups a sport's leagues into categories, with leagues outside any category listed separately.
 */
package com.belmenix.app.entities.dto

import com.belmenix.app.entities.domain.Sport

data class BettingOfferLeagueDto(
    val sport: Sport,
    val categories: List<LeagueCategoryDto>,
    val uncategorizedLeagues: List<LeagueCategoryDto>
)
