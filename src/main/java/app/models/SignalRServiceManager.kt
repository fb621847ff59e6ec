package app.models

import app.config.BaseUrlConfig
import app.data.repository.AppConfigRepository
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.data.repository.SignalRClient
import app.data.repository.SignalRClient.SignalRListener
import app.data.repository.SignalRClient.SignalRParams
import app.data.repository.SignalRClient.Subscription
import app.logging.AppLog
import app.util.JsonUtils
import com.belmenix.app.entities.domain.base.Resource
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.microsoft.signalr.GsonHubProtocol
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The live-update client: one SignalR hub connection at [baseUrlConfig], the hub handlers that
 * ChannelObserverSetup registers on it, the active subscriptions and the listeners that receive
 * the updates. Listeners are held weakly.
 */
class SignalRServiceManager(
    baseUrlConfig: BaseUrlConfig,
    private val appConfigRepository: AppConfigRepository,
    sessionRepository: SessionRepository,
    private val languageState: LanguageState,
    resourceProvider: ResourceProvider
) : SignalRClient {

    override val hubConnector: BaseUrlConfig = baseUrlConfig

    /** The updates carry their dates (startTime) as ISO strings, read by the app's mapper as in the REST answers. */
    val connection: HubConnection = HubConnectionBuilder.create(baseUrlConfig.baseUrl)
        .withHubProtocol(GsonHubProtocol(GsonBuilder().registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, _, _ ->
            JsonUtils.mapper.convertValue(json.asString, DateTime::class.java)
        }).create()))
        .build()

    /** Handlers registered on [connection]; removed again on [disconnect]. */
    val subscriptions: MutableList<com.microsoft.signalr.Subscription> = CopyOnWriteArrayList()

    private val listeners = CopyOnWriteArrayList<WeakReference<SignalRListener>>()
    private val activeSubscriptions = CopyOnWriteArraySet<Subscription>()
    private val groups = CopyOnWriteArraySet<UUID>()
    private val connectLock = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The connection id of the last connection made. */
    override var authToken: String? = null
        private set

    /**
     * Connects when not connected and returns the connection id.
     */
    override suspend fun fetchAccessToken(): String {
        connect()
        return authToken ?: throw IllegalStateException("No connection to ${hubConnector.baseUrl}")
    }

    /**
     * Connects when needed and sends the subscribe call of the subscription with the user's
     * language and the IP country of the app config; false when either fails.
     */
    override suspend fun subscribe(subscription: Subscription): Boolean {
        if (!connect()) return false
        val params = params()
        val args: Array<Any?> = if (subscription == Subscription.StartpageSubscription) {
            arrayOf(params.partnerId, params.languageIso2, params.ipCountryIso3, subscription.channels)
        } else {
            arrayOf(params.partnerId, params.languageIso2, subscription.channels)
        }
        val success = connection.invoke(subscription.name, *args).awaitResult()
        if (success) activeSubscriptions.add(subscription)
        return success
    }

    /**
     * Leaves the group of eventId and, once no group is left, sends the unsubscribe call.
     */
    override suspend fun unsubscribe(eventId: UUID, subscription: Subscription): Boolean {
        leaveGroup(eventId)
        if (groups.isNotEmpty() || subscription !in activeSubscriptions) return true
        activeSubscriptions.remove(subscription)
        if (connection.connectionState != HubConnectionState.CONNECTED) return true
        return subscription.invoker(connection, params()).awaitResult()
    }

    override fun joinGroup(id: UUID) {
        groups.add(id)
    }

    override fun leaveGroup(id: UUID) {
        groups.remove(id)
    }

    override fun addListener(listener: SignalRListener) {
        if (listeners.none { it.get() == listener }) listeners.add(WeakReference(listener))
    }

    /**
     * Also drops listeners that were garbage collected.
     */
    override fun removeListener(listener: SignalRListener) {
        listeners.removeAll(WeakOwnerFilter(listener))
    }

    /**
     * Runs the action for every listener that is still alive.
     */
    fun notifyListeners(action: (SignalRListener) -> Unit) {
        listeners.forEach { reference -> reference.get()?.let(action) }
    }

    /**
     * Stops the connection and removes its handlers; the subscriptions stay remembered for
     * [resume].
     */
    override fun disconnect() {
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
        if (connection.connectionState != HubConnectionState.DISCONNECTED) {
            connection.stop().onErrorComplete().subscribe()
        }
    }

    override fun resume() {
        scope.launch {
            activeSubscriptions.toList().forEach { subscription ->
                activeSubscriptions.remove(subscription)
                if (!subscribe(subscription)) activeSubscriptions.add(subscription)
            }
        }
    }

    /**
     * Starts the connection unless it is connected; ChannelObserverSetup registers the hub
     * handlers once it is up. True when connected.
     */
    private suspend fun connect(): Boolean = connectLock.withLock {
        if (connection.connectionState == HubConnectionState.CONNECTED) return true
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
        val connected = suspendCoroutine { continuation ->
            connection.start().subscribe(ChannelObserverSetup(this, continuation), ConnectionFailureHandler(continuation))
        }
        if (connected) authToken = connection.connectionId
        connected
    }

    private suspend fun params(): SignalRParams {
        val ipCountry = when (val config = appConfigRepository.fetchAppConfig()) {
            is Resource.Success -> config.data.ipCountry
            is Resource.Error -> null
        }
        return SignalRParams(languageIso2 = languageState.selectedCultureName, ipCountryIso3 = ipCountry)
    }

    private suspend fun Completable.awaitResult(): Boolean = suspendCoroutine { continuation ->
        subscribe({ continuation.resume(true) }, { error ->
            AppLog.error("SignalR call failed: ${error.message}")
            continuation.resume(false)
        })
    }
}
