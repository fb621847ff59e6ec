package app.outcome

import app.logging.AppLog
import app.models.OutcomeChangedAction
import app.models.SignalRServiceManager
import com.belmenix.app.entities.dto.signalrR.OutcomeChangedDto
import com.microsoft.signalr.Action4

/**
 * Hub handler of "updateOutcome": logs the change of one outcome, addressed by event, market and
 * outcome id, and passes it to the listeners.
 */
class OutcomeAction(private val receiver: SignalRServiceManager) : Action4<Int, Int, Int, OutcomeChangedDto> {
    override fun invoke(eventId: Int, marketId: Int, outcomeId: Int, dto: OutcomeChangedDto) {
        AppLog.logger.log("Update Outcome: (EventId $eventId, MarketId $marketId, OutcomeId $outcomeId)= $dto")
        receiver.notifyListeners(OutcomeChangedAction(eventId, marketId, outcomeId, dto))
    }
}
