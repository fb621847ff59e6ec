/*
 * Captures an event id and its status change, then forwards both to a SignalR listener's
 * onEventStatusChanged when invoked.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.EventStatusChangedDto

class EventStatusChangedAction(
    private val eventId: Int,
    private val eventStatusChange: EventStatusChangedDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onEventStatusChanged(eventId, eventStatusChange)
    }
}
