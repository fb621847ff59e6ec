package com.belmenix.app.entities.domain

/**
 *
 * Lists league details according to category ID.
 *
 * @property id unique id of the league.
 * @property sportId id number of sport.
 * @property name league name, if present.
 * @property events list of events in league.
 *
 * */
data class LeagueDetail(
    val id: Int,
    val sportId: Int,
    val name: String?,
    var events: List<PreMatch>? = null,
    var wasClicked: Boolean = false,
)
