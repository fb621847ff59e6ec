package com.belmenix.app.entities.domain

interface BaseEvent {
    fun getEventId(): Int
    fun getLeagueId(): Int
    fun getTitle(): String?
    fun getSportsId(): Int
    fun isLive(): Boolean

    /**
     * The culture is passed on each call, so one event can give different detail URLs.
     */
    fun getDetailUrl(culture: String): String
}
