package app.ui.card

import app.util.FreebetUtils
import app.util.JsonUtils
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.dto.FreebetDto

/**
 * Turns live events into the cards of an event list.
 */
object CardEntries {

    /**
     * One card per event, in the given order: "Home - Away" on two lines, the game time in place
     * of a start time and the outcomes of the main market, odds in the session's odd format. An
     * outcome is marked when a freebet can be used on it and when its id is in
     * [selectedOutcomeIds].
     */
    fun build(
        events: List<LiveEvent>,
        session: IwSession,
        selectedOutcomeIds: List<Int>,
        freebets: List<FreebetDto>,
    ): List<EventCard> = events.map { event ->
        val name = event.title
        val market = event.mainMarket
        EventCard(
            id = event.id,
            name = name.substringBefore(" -").trim() + "\n" + name.substringAfter(" -", name).trim(),
            sportId = event.sportsId,
            league = event.league?.name.orEmpty(),
            startTime = event.gameTime.orEmpty(),
            outcomeItems = market?.outcomes?.map { outcome ->
                OutcomeItem(
                    outcome = outcome.tip,
                    odd = JsonUtils.formatOdds(outcome.odd, session.oddFormat),
                    locked = outcome.locked,
                    freebetAvailable = FreebetUtils.isUsable(freebets, event, outcome.odd),
                    inBetSlip = selectedOutcomeIds.contains(outcome.id),
                    dataSet = BetSelectData(event.id, true, outcome.id, market.id)
                )
            }.orEmpty()
        )
    }

    /**
     * The two sides of the event's main score (the first score when none is marked main), e.g.
     * "2:1" gives 2 and 1; null without an event, a score or a value of two sides.
     */
    fun score(event: LiveEvent?): Pair<String, String>? {
        val scores = event?.scores ?: return null
        val value = (scores.firstOrNull { it.main } ?: scores.firstOrNull())?.value ?: return null
        val sides = value.split(":")
        return if (sides.size == 2) Pair(sides[0].trim(), sides[1].trim()) else null
    }
}
