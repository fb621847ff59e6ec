package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.AddMarketDto

/**
 * Delivers a market added to a live event to each SignalRListener it is invoked with; sport and
 * league id are kept, only the event id is passed.
 */
class MarketAddedAction(
    val sportId: Int,
    val leagueId: Int,
    val eventId: Int,
    val market: AddMarketDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onMarketAdded(eventId, market)
    }
}
