package com.belmenix.app.entities.domain

/**
 *
 * Model class for listing leagues with pre match events.
 *
 * @property id unique id of the league.
 * @property sportId unique id of the sport.
 * @property name name of the league.
 * @property events list of pre match events in league.
 *
 * */
data class LeaguesToday(
    val id: Int,
    val sportId: Int,
    val name: String?,
    val events: List<PreMatch>?,
)
