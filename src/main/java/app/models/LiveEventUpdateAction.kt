/*
 * A function object that, given a SignalR listener, passes the stored live event to that
 * listener's onLiveEvent.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.LiveEventDto

class  LiveEventUpdateAction(
    val eventId: Int,
    val event : LiveEventDto
) : (SignalRClient.SignalRListener) -> Unit {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onLiveEvent(event)
    }
}
