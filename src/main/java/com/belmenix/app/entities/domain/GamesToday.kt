/*
 * Data class that bundles a selected sport id with its sport and league lists.
 */
package com.belmenix.app.entities.domain

data class GamesToday(
    val selectedSportId: Int,
    val sports: List<Sport>,
    val leagues: List<LeaguesToday>,
)
