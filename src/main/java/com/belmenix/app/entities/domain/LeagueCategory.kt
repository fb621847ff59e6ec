package com.belmenix.app.entities.domain

/**
 *
 * List of leagues according to category id
 *
 * @property id unique id of the category.
 * @property name name of the category.
 * @property icon icon name of category.
 * @property leagues list of league details.
 *
 * */
data class LeagueCategory(
    val id: Int,
    val name: String?,
    val icon: String?,
    val leagues: List<LeagueDetail>?,
    var wasClicked: Boolean = false,
)
