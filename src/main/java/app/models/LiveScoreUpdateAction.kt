/*
 * A function object that, given a SignalR listener, passes the stored event id and score to that
 * listener's onScoreUpdated.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.UpdateScoreDto

class LiveScoreUpdateAction(
    val eventId: Int,
    val score: UpdateScoreDto
) : (SignalRClient.SignalRListener) -> Unit {

    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onScoreUpdated(eventId = eventId, score)
    }
}
