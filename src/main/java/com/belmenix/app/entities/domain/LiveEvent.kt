/*
 * Holds one live event as nullable fields and adapts it to BaseEvent, substituting 0, an empty
 * title or false where data is missing. getDetailUrl turns the live flag and ids into a path
 * prefixed with the culture, and ComparatorImpl orders events by sport order, then league order,
 * then start time, then id.
 */
package com.belmenix.app.entities.domain

import org.joda.time.DateTime
import java.util.Comparator

data class LiveEvent(
        val id: Int,
        val prematchId: Int,
        val brid: Int?,
        // Renamed on the JVM so the getter does not clash with BaseEvent.isLive()
        @get:JvmName("getIsLive")
        val isLive: Boolean?,
        val isContest: Boolean,
        val name: Name?,
        val visible: Boolean?,
        val status: Status?,
        val league: League?,
        val sport: SportLiveEvent?,
        val marketCount: Int?,
        val start: DateTime?,
        val mainMarket: Market?,
        val groups: List<Group>?,
        val gameTime: String?,
        val scores: List<Score>?,
        val streamAvailable: Boolean?,
        val tabCountries: List<String>?,
        val visualizationEnabled: Boolean?,
        val visualizationSource: String?,
        val delay: Int?
) : BaseEvent {
    override val eventId: Int
        get() = id

    /**
     * A missing league or sport yields id 0.
     */
    override val leagueId: Int
        get() = league?.id ?: 0

    override val sportsId: Int
        get() = sport?.id ?: 0

    override val title: String
        get() = name?.text ?: ""

    override fun isLive(): Boolean = isLive ?: false

    override fun getDetailUrl(culture: String): String {
        val id = id
        val isLive = isLive ?: false
        val prematchId = prematchId
        // A null isLive counts as not live, so the prematch offer path is chosen.
        val path = if (isLive) {
            "live/event"
        } else {
            "bettingoffer/eventoffer"
        }
        // Live events use their own id, and others use prematchId unless it is 0; e.g. culture
        // "en", not live, prematchId 7 gives "/en/bettingoffer/eventoffer/7", while prematchId 0
        // with id 5 gives "/en/bettingoffer/eventoffer/5".
        val effectiveId = when {
            isLive -> id
            prematchId != 0 -> prematchId
            else -> id
        }
        return "/$culture/$path/$effectiveId"
    }

    class ComparatorImpl : Comparator<LiveEvent> {
        /**
         * Order is compared only when the ids differ, so events sharing a sport fall through to
         * league, and compareValues sorts null before any value.
         */
        override fun compare(lhsEvent: LiveEvent, rhsEvent: LiveEvent): Int = when {
            lhsEvent.sport?.id != rhsEvent.sport?.id -> compareValues(lhsEvent.sport?.order, rhsEvent.sport?.order)
            lhsEvent.league?.id != rhsEvent.league?.id -> compareValues(lhsEvent.league?.order, rhsEvent.league?.order)
            lhsEvent.start != rhsEvent.start -> compareValues(lhsEvent.start, rhsEvent.start)
            else -> compareValues(lhsEvent.id, rhsEvent.id)
        }
    }
}
