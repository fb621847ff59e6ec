/*
 * Wraps an event id and its change so that invoking it with a SignalR listener hands both to
 * onEventChanged.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.EventChangedDto

class EventChangedAction(
    private val eventId: Int,
    private val eventChange: EventChangedDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onEventChanged(eventId, eventChange)
    }
}
