/*
 * Contract for events giving ids, an optional title, live state and a culture-based detail URL.
 */
package com.belmenix.app.entities.domain

interface BaseEvent {
    val eventId: Int
    val leagueId: Int
    val title: String?
    val sportsId: Int
    fun isLive(): Boolean

    fun getDetailUrl(culture: String): String
}
