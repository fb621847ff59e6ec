package app.data.repository

import com.belmenix.app.entities.dto.LiveEventDto
import com.belmenix.app.entities.dto.signalrR.AddMarketDto
import com.belmenix.app.entities.dto.signalrR.EventChangedDto
import com.belmenix.app.entities.dto.signalrR.EventStatusChangedDto
import com.belmenix.app.entities.dto.signalrR.MarketChangedDto
import com.belmenix.app.entities.dto.signalrR.MarketCountDto
import com.belmenix.app.entities.dto.signalrR.OutcomeChangedDto
import com.belmenix.app.entities.dto.signalrR.StartPageDto
import com.belmenix.app.entities.dto.signalrR.UpdateScoreDto
import com.microsoft.signalr.HubConnection
import app.config.BaseUrlConfig
import io.reactivex.rxjava3.core.Completable
import java.util.UUID

interface SignalRClient {

    val hubConnector: BaseUrlConfig

    /**
     * Set once a connection has been made; while it is set, [resume] can connect again.
     */
    val authToken: String?

    // Connection management
    suspend fun fetchAccessToken(): String

    // Subscription methods
    suspend fun subscribe(subscription: Subscription): Boolean

    /**
     * Needs both the event id and the subscription whose invoker sends the unsubscribe call.
     */
    suspend fun unsubscribe(eventId: UUID, subscription: Subscription): Boolean

    // Group management
    fun joinGroup(id: UUID)
    fun leaveGroup(id: UUID)

    // Listener management
    fun addListener(listener: SignalRListener)
    fun removeListener(listener: SignalRListener)

    // Cleanup
    fun disconnect()

    /**
     * Connects again after [disconnect] and renews the subscriptions that were active.
     */
    fun resume()


    /**
     * SignalR subscription types. [invoker] sends the matching unsubscribe call to the hub.
     */
    abstract class Subscription(val name: String, val channels: String, val invoker: (HubConnection, SignalRParams) -> Completable) {
        // channels is passed as one comma-separated string.
        object LiveBettingSubscription : Subscription(name = "SubscribeLiveBetting", channels = "1,2,3,4", invoker = { hubConnection, params ->
            hubConnection.invoke("UnSubscribeLiveBetting", params.partnerId, params.languageIso2)
        })

        // "LIVE" is used both as channels and as the last argument of the unsubscribe call.
        object StartpageSubscription : Subscription(name = "SubscribeMobileStartpage", channels = "LIVE", invoker = { hubConnection, params ->
            hubConnection.invoke("UnSubscribeMobileStartpage", params.partnerId, params.languageIso2, params.ipCountryIso3, "LIVE")
        })
    }

    /**
     * Listener interface for SignalR events
     */
    interface SignalRListener {
        // Sport/Event listeners
        fun onStartPage(dto: StartPageDto)
        fun onLiveEvent(dto: LiveEventDto)
        /**
         * Event ids here are Int, while group ids are UUID.
         */
        fun onLiveEventUpdated(eventId: Int, dto: LiveEventDto)
        // Event updates
        fun onEventChanged(eventId: Int, dto: EventChangedDto)
        fun onEventStatusChanged(eventId: Int, dto: EventStatusChangedDto)
        fun onScoreUpdated(eventId: Int, dto: UpdateScoreDto)
        fun onMarketCount(dto: MarketCountDto)

        // Market/Outcome listeners
        fun onMarketAdded(eventId: Int, dto: AddMarketDto)
        fun onMarketChanged(eventId: Int, marketId: Int, dto: MarketChangedDto)
        /**
         * An outcome is addressed by its event, market and outcome id together.
         */
        fun onOutcomeChanged(eventId: Int, marketId: Int, outcomeId: Int, dto: OutcomeChangedDto)
    }

    /**
     * SignalR connection parameters
     */
    data class SignalRParams(
        val partnerId: Int = 13,
        val languageIso2: String,
        val ipCountryIso3: String?
    )
}
