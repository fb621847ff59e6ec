/*
 * Describes an event that is never live and fills the non-null BaseEvent properties from its
 * nullable fields.
 */
package com.belmenix.app.entities.domain

import org.joda.time.DateTime

data class PreMatch(
    val id: Int,
    val sportId: Int?,
    val name: String?,
    val league: BestsellerLeague?,
    val startTime: DateTime?,
    val mainMarket: Market?,
    val marketCount: Int?,
    val gameTime: String?
        ) : BaseEvent {
    override fun isLive(): Boolean = false
    override val title: String
        get() = name ?: ""
    /**
     * A missing league or sport id falls back to 0, and a missing name gives an empty title.
     */
    override val leagueId: Int
        get() = league?.id ?: 0
    override val eventId: Int
        get() = id
    override val sportsId: Int
        get() = sportId ?: 0

    /**
     * Builds a relative path, for example culture "en" and id 42 give
     * /en/bettingoffer/eventoffer/42.
     */
    override fun getDetailUrl(culture: String): String {
        return "/$culture/bettingoffer/eventoffer/$id"
    }

}
