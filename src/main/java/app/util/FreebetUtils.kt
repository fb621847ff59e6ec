package app.util

import com.belmenix.app.entities.domain.BaseEvent
import com.belmenix.app.entities.dto.FreebetDto

object FreebetUtils {

    /**
     * A freebet can be used on this outcome: one of [freebets] names the event, its league or its
     * sport, and the odd reaches the freebet's minimum quote.
     */
    @JvmStatic
    fun isUsable(freebets: List<FreebetDto>, event: BaseEvent, odd: Double): Boolean = freebets.any {
        odd >= it.minimumQuote &&
            (event.eventId in it.events || event.leagueId in it.leagues || event.sportsId in it.sports)
    }
}
