/*
 * Groups sport and league lists with the id of the selected sport.
 */
package com.belmenix.app.entities.dto

data class GamesTodayDto(
	val selectedSportId: Int,
	val sports: List<SportDto>,
	val leagues: List<LeaguesTodayDto>
)
