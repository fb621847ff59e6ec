/*
 * Runs once the hub connection has started. It binds each server method name to its handler on
 * signalInstance.connection and stores every returned subscription in
 * signalInstance.subscriptions. It then resumes the suspended caller with true.
 * ConnectionFailureHandler takes the same Continuation<Boolean> type and resumes with false on
 * failure.
 */
package app.models

import app.outcome.OutcomeAction
import app.platform.ActionAdapter
import app.platform.PromoteEventAdapter
import app.score.ScoreAction
import app.status.EventStatusAction
import app.transform.AddEventAction
import app.transform.AddMarketAction
import app.transform.MultiTypeCallback
import com.belmenix.app.entities.dto.signalrR.AddMarketDto
import com.belmenix.app.entities.dto.signalrR.MarketChangedDto
import io.reactivex.rxjava3.functions.Action
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ChannelObserverSetup(
    private val signalInstance: SignalRServiceManager,
    private val continuation: Continuation<Boolean>
) : Action {
    override fun run() {
        app.logging.AppLog.debug("Successfully connected to Webserver, init all channel observers.")

        // After the handler, the remaining arguments give, in order, the type each argument from
        // the server is read as. Generic payloads use the Type from a type-reference object.
        signalInstance.subscriptions.add(signalInstance.connection.on("addEvent",
            AddEventAction(signalInstance),
            Int::class.java,
            LiveEventDtoTypeReference().type
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("promoteEvent",
            PromoteEventAdapter(signalInstance, 2),
            Int::class.java,
            LiveEventDtoTypeReference().type
        ))

        // MultiTypeCallback is bound twice: here with an Int and an event payload, and for
        // updateStartPage with a single start-page payload.
        signalInstance.subscriptions.add(signalInstance.connection.on("updateEvent",
            MultiTypeCallback(signalInstance),
            Int::class.java,
            EventChangedTypeRef().type
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("updateEventStatus",
            EventStatusAction(signalInstance),
            Int::class.java,
            EventStatusChangedTypeRef().type
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("addOrUpdateScore",
            ScoreAction(signalInstance),
            Int::class.java,
            UpdateScoreTypeRef().type
        ))

        // Outcome and market additions carry three leading Int values ahead of their payload, and
        // updateMarket carries two. Plain DTO payloads use their class directly.
        signalInstance.subscriptions.add(signalInstance.connection.on("updateOutcome",
            OutcomeAction(signalInstance),
            Int::class.java,
            Int::class.java,
            Int::class.java,
            OutcomeChangedTypeReference().type
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("addMarket",
            AddMarketAction(signalInstance),
            Int::class.java,
            Int::class.java,
            Int::class.java,
            AddMarketDto::class.java
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("updateMarket",
            ActionAdapter(signalInstance, 5),
            Int::class.java,
            Int::class.java,
            MarketChangedDto::class.java
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("updateMarketCount",
            MarketCountHandler(signalInstance),
            Int::class.java,
            MarketCountTypeRef().type
        ))

        signalInstance.subscriptions.add(signalInstance.connection.on("updateStartPage",
            MultiTypeCallback(signalInstance),
            StartPageDtoTypeReference().type
        ))
		
        // Resuming last lets the caller continue only after every handler is registered. A
        // continuation accepts a single resume, so run must not fire twice for it.
        continuation.resume(true)
    }
}
