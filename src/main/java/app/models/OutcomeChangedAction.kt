/*
 * Holds one outcome change together with its event, market and outcome ids, and passes all four to
 * a SignalR listener's onOutcomeChanged when invoked.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.OutcomeChangedDto

internal class OutcomeChangedAction(
    val eventId: Int,
    val marketId: Int,
    val outcomeId: Int,
    val outcomeChange: OutcomeChangedDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onOutcomeChanged(eventId, marketId, outcomeId, outcomeChange)
    }
}
