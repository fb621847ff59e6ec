/*
 * Keeps a map from event id to LiveEvent in a MutableStateFlow and updates it from real-time
 * SignalR callbacks. Each handler reads the current map, copies it, builds a new event from the
 * old one plus the DTO, and writes the whole map back with compareAndSet. If another update
 * changed the state first, the handler calls itself again with the same arguments and redoes the
 * work on the fresh value. Most handlers return without a change when the event id is not in the
 * map. onLiveEventUpdated instead inserts or replaces the event.
 */
package app.live

import app.data.repository.SignalRClient.SignalRListener
import app.mapping.toLiveEvent
import app.mapping.toName
import app.mapping.toOutcome
import app.mapping.toSportLiveEvent
import app.mapping.toStatus
import app.logging.AppLog
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.domain.Market
import com.belmenix.app.entities.domain.Score
import com.belmenix.app.entities.domain.UpOrDown
import com.belmenix.app.entities.dto.LiveEventDto
import com.belmenix.app.entities.dto.signalrR.AddMarketDto
import com.belmenix.app.entities.dto.signalrR.EventChangedDto
import com.belmenix.app.entities.dto.signalrR.EventStatusChangedDto
import com.belmenix.app.entities.dto.signalrR.MarketChangedDto
import com.belmenix.app.entities.dto.signalrR.MarketCountDto
import com.belmenix.app.entities.dto.signalrR.OutcomeChangedDto
import com.belmenix.app.entities.dto.OutcomeLiveEventDto
import com.belmenix.app.entities.dto.signalrR.UpdateScoreDto
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Applies live updates to the map of live events held in [state].
 * Every update retries itself when another update changed the state in between.
 */
abstract class LiveEventStore(
    val state: MutableStateFlow<Map<Int, LiveEvent>>
) : SignalRListener {
    /**
     * Only outcomes of the event's main market are changed; an update for any other market leaves
     * the event as it is, but the map is still written back.
     */
    override fun onOutcomeChanged(event: Int, market: Int, outcome: Int, dto: OutcomeChangedDto) {
        val last = state.value
        val newMap = last.toMutableMap()
        val eventOld = newMap[event] ?: return
        val mainMarketOld = eventOld.mainMarket

        val eventNew = when (mainMarketOld?.id) {
            market -> {
                val outcomeNew = when {
                    // An isDeleted of true drops the outcome with this id; null or false updates
                    // it in place.
                    dto.isDeleted == true -> mainMarketOld.outcomes.filter { it.id != outcome }
                    else -> mainMarketOld.outcomes.map {
                        if (it.id == outcome) {
                            // The odd arrives in hundredths, so 250 becomes 2.5. An odd of exactly
                            // 100, which is 1.0 after division, also marks the outcome locked. The
                            // arrow is cleared when the lock state flips, with a null dto.locked
                            // counted as false; otherwise up == true gives an up arrow and
                            // anything else gives a down arrow.
                            it.copy(
                                locked = dto.locked == true || dto.odd == 100,
                                odd = dto.odd / 100.0,
                                upOrDown = if ((dto.locked ?: false) != it.locked) null

                                else if (dto.up == true) UpOrDown(up = true)
                                else UpOrDown(up = false)
                            )

                        } else {
                            it
                        }
                    }
                }
                AppLog.logger.debug("Updated Outcome: old = ${mainMarketOld.outcomes}, new = $outcomeNew")
                eventOld.copy(
                    mainMarket = mainMarketOld.copy(
                        outcomes = outcomeNew
                    ),
                )
            }
            else -> eventOld
        }
        eventNew?.let {
            newMap[event] = it
        } ?: newMap.remove(event)
        // On a lost race this recurses, re-reading state.value, so the update is applied to
        // whatever the other writer stored.
        if (!state.compareAndSet(last, newMap)) onOutcomeChanged(event, market, outcome, dto)
    }

    /**
     * These two callbacks leave the state untouched.
     */
    override fun onLiveEvent(dto: LiveEventDto) = Unit
    override fun onMarketCount(dto: MarketCountDto) = Unit
    override fun onEventStatusChanged(event: Int, dto: EventStatusChangedDto) {
        val last = state.value
        val newMap = last.toMutableMap()
        val eventOld = newMap[event] ?: return
        // A null or missing status keeps the old one, but gameTime is always overwritten, even
        // with null.
        val eventNew = eventOld.copy(
            status = dto.status?.toStatus() ?: eventOld.status,
            gameTime = dto.gameTime,
        )
        eventNew?.let {
            newMap[event] = it
        } ?: newMap.remove(event)

        if (!state.compareAndSet(last, newMap)) onEventStatusChanged(event, dto)

    }

    override fun onScoreUpdated(event: Int, dto: UpdateScoreDto) {
        val last = state.value
        val newMap = last.toMutableMap()
        val eventOld = newMap[event] ?: return
        val score = Score(dto.key, dto.name, dto.value, dto.main ?: false, dto.order ?: 0)
        // Deleting removes the score with the same key, and null scores stay null. Otherwise the
        // score replaces the entry with a matching key. A key not already in a non-null list is
        // not appended: with scores [a, b] an update for key c leaves [a, b]. Only null scores
        // become [c].
        val scoresNew = when (dto.isDeleted) {
            true -> eventOld.scores?.filter { it.key != dto.key }
            else -> eventOld.scores?.map {
                if (it.key == score.key) score
                else it
            } ?: listOf(score)
        }

        val eventNew = eventOld.copy(
            scores = scoresNew,
        )


        eventNew?.let {
            newMap[event] = it
        } ?: newMap.remove(event)

        if (!state.compareAndSet(last, newMap)) onScoreUpdated(event, dto)
    }

    override fun onMarketAdded(event: Int, dto: AddMarketDto) {
        // Additions of non-main markets are ignored completely, with no state write.
        if (dto.mainBet == true) {
            val last = state.value
            val newMap = last.toMutableMap()
            val eventOld = newMap[event] ?: return
            // The whole main market is replaced, so outcomes of the previous main market are
            // discarded.
            val eventNew = eventOld.copy(
                mainMarket = Market(dto.id, dto.outcomes.map(OutcomeLiveEventDto::toOutcome), dto.render),
            )

            eventNew?.let {
                newMap[event] = it
            } ?: newMap.remove(event)

            if (!state.compareAndSet(last, newMap)) onMarketAdded(event, dto)
        }
    }

    override fun onEventChanged(event: Int, dto: EventChangedDto) {
        val last = state.value
        val newMap = last.toMutableMap()
        val eventOld = newMap[event] ?: return
        // A deleted event yields null and is removed from the map below; for other updates, each
        // null DTO field keeps the old value.
        val eventNew = when (dto.isDeleted) {
            true -> null
            else -> eventOld.copy(
                delay = dto.delay ?: eventOld.delay,
                isLive = dto.isLive ?: eventOld.isLive,
                name = dto.name?.toName() ?: eventOld.name,
                status = dto.status?.toStatus() ?: eventOld.status,
                sport = dto.sport?.toSportLiveEvent() ?: eventOld.sport,
                start = dto.startTime ?: eventOld.start,
                streamAvailable = dto.streamAvailable ?: eventOld.streamAvailable,
                visualizationEnabled = dto.visualizationEnabled ?: eventOld.visualizationEnabled,
            )
        }
        // This is the only handler where eventNew can be null, so it is the only path that removes
        // an event.
        eventNew?.let {
            newMap[event] = it
        } ?: newMap.remove(event)

        if (!state.compareAndSet(last, newMap)) onEventChanged(event, dto)
    }

    override fun onMarketChanged(event: Int, market: Int, dto: MarketChangedDto) {
        val last = state.value
        val newMap = last.toMutableMap()
        val eventOld = newMap[event] ?: return
        // Only deletion of the current main market has an effect: mainMarket becomes null and the
        // event stays. Any other change, or a different market id, keeps the event unchanged.
        val eventNew = when (eventOld.mainMarket?.id) {
            market -> when (dto.isDeleted) {
                true -> eventOld.copy(
                    mainMarket = null,
                )

                else -> null
            } ?: eventOld
            else -> eventOld
        }
        eventNew?.let {
            newMap[event] = it
        } ?: newMap.remove(event)

        if (!state.compareAndSet(last, newMap)) onMarketChanged(event, market, dto)
    }

    override fun onLiveEventUpdated(event: Int, dto: LiveEventDto) {
        // Hidden or non-live updates are dropped, and an event already in the map for this id
        // stays there.
        if (dto.visible == false || dto.isLive == false) return

        val last = state.value
        val newMap = last.toMutableMap()

        // The entry is keyed by the event argument, not by any id inside the DTO, and is fully
        // rebuilt from the DTO whether or not it existed.
        newMap[event] = dto.toLiveEvent()

        if (!state.compareAndSet(last, newMap)) onLiveEventUpdated(event, dto)

    }
}
