/*
 * Holds one market change with its event and market ids, and passes all three to a SignalR
 * listener's onMarketChanged when invoked.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.MarketChangedDto

internal class MarketChangedAction(
    val eventId: Int,
    val marketId: Int,
    val marketChange: MarketChangedDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onMarketChanged(eventId, marketId, marketChange)
    }
}
