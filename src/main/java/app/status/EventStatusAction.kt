package app.status

import app.logging.AppLog
import app.models.EventStatusChangedAction
import app.models.SignalRServiceManager
import com.belmenix.app.entities.dto.signalrR.EventStatusChangedDto
import com.microsoft.signalr.Action2

/**
 * Hub handler of "updateEventStatus": logs the change and passes it to the listeners.
 */
class EventStatusAction(private val receiver: SignalRServiceManager) : Action2<Int, EventStatusChangedDto> {
    override fun invoke(eventId: Int, dto: EventStatusChangedDto) {
        AppLog.logger.log("Update Event Status: Event $eventId = $dto")
        receiver.notifyListeners(EventStatusChangedAction(eventId, dto))
    }
}
