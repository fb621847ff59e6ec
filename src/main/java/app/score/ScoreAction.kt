package app.score

import app.logging.AppLog
import app.models.LiveScoreUpdateAction
import app.models.SignalRServiceManager
import com.belmenix.app.entities.dto.signalrR.UpdateScoreDto
import com.microsoft.signalr.Action2

/**
 * Hub handler of "addOrUpdateScore": logs the score and passes it to the listeners.
 */
class ScoreAction(private val receiver: SignalRServiceManager) : Action2<Int, UpdateScoreDto> {
    override fun invoke(eventId: Int, dto: UpdateScoreDto) {
        AppLog.logger.log("Update Score: Event $eventId = $dto")
        receiver.notifyListeners(LiveScoreUpdateAction(eventId, dto))
    }
}
