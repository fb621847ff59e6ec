/*
 * Holds a market count and, when invoked with a SignalR listener, passes that count to the
 * listener's onMarketCount.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.MarketCountDto

class MarketCountAction(
    private val eventId: Int,
    private val marketCount: MarketCountDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onMarketCount(marketCount)
    }
}
