package app.models

import app.logging.AppLog
import com.belmenix.app.entities.dto.signalrR.MarketCountDto
import com.microsoft.signalr.Action2

/**
 * Hub handler of "updateMarketCount": logs the count and passes it to the listeners.
 */
class MarketCountHandler(private val receiver: SignalRServiceManager) : Action2<Int, MarketCountDto> {
    override fun invoke(eventId: Int, dto: MarketCountDto) {
        AppLog.logger.log("Update Market Count: Event $eventId = $dto")
        receiver.notifyListeners(MarketCountAction(eventId, dto))
    }
}
