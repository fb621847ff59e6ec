package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.LiveEventDto

/**
 * Delivers an added live event to each SignalRListener it is invoked with.
 */
class EventDispatchAction(
    private val eventId: Int,
    private val event: LiveEventDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onLiveEventUpdated(eventId, event)
    }
}
