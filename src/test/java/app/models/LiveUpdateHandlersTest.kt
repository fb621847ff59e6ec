/*
 * Registers a recording listener on the app's SignalR client, subscribes to live betting and has
 * the hub push three messages. It then checks that each message reached its listener method with
 * the ids and flags it carried. Each recorded update is one line of text, so a single list
 * comparison fixes both content and order. Messages of other kinds go to empty overrides.
 */
package app.models

import app.data.repository.SignalRClient
import app.testing.AppDriver
import com.belmenix.app.entities.dto.LiveEventDto
import com.belmenix.app.entities.dto.signalrR.AddMarketDto
import com.belmenix.app.entities.dto.signalrR.EventChangedDto
import com.belmenix.app.entities.dto.signalrR.EventStatusChangedDto
import com.belmenix.app.entities.dto.signalrR.MarketChangedDto
import com.belmenix.app.entities.dto.signalrR.MarketCountDto
import com.belmenix.app.entities.dto.signalrR.OutcomeChangedDto
import com.belmenix.app.entities.dto.signalrR.StartPageDto
import com.belmenix.app.entities.dto.signalrR.UpdateScoreDto
import com.belmenix.app.ui.activities.MainActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Updates that the hub pushes reach the app's listeners through the hub handlers: a promoted event, a changed event
 * and a changed market, each with the ids it names.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LiveUpdateHandlersTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun pushedUpdatesReachTheListeners() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        // Taken from Koin after the launch, once the app's modules are started.
        val signalR = GlobalContext.get().get<SignalRClient>()
        val listener = RecordingListener()
        signalR.addListener(listener)
        // Off the main thread: the app may be connecting at the same time, and its coroutines resume on the main thread.
        val subscribed = CoroutineScope(Dispatchers.IO).async { signalR.subscribe(SignalRClient.Subscription.LiveBettingSubscription) }
        // isCompleted also turns true if subscribe throws, so the wait ends in that case too, and
        // the missing updates then fail the later wait.
        driver.waitFor("the subscription") { subscribed.isCompleted }

        val hub = driver.backend.hub
        // Event 7, carrying prematch 70 and live true, is expected to be recorded as "live event 7
        // (prematch 70, live true)".
        hub.send("promoteEvent", 7, mapOf("id" to 7, "prematchId" to 70, "isLive" to true))
        hub.send("updateEvent", 7, mapOf("isLive" to false))
        // updateMarket names the event first, then the market: event 7, market 3.
        hub.send("updateMarket", 7, 3, mapOf("isDeleted" to true))
        // Waits for three entries; the assertion compares the whole list, so any extra or
        // reordered entry fails.
        driver.waitFor("three updates") { listener.received.size == 3 }

        assertEquals(
            listOf("live event 7 (prematch 70, live true)", "event 7 changed (live false)", "market 3 of event 7 changed (deleted true)"),
            listener.received,
        )
    }

    private class RecordingListener : SignalRClient.SignalRListener {
        /**
         * A CopyOnWriteArrayList lets the listener append while the test's wait reads its size and
         * contents without a concurrent-modification error.
         */
        val received = CopyOnWriteArrayList<String>()

        override fun onLiveEvent(dto: LiveEventDto) {
            received += "live event ${dto.id} (prematch ${dto.prematchId}, live ${dto.isLive})"
        }

        override fun onEventChanged(eventId: Int, dto: EventChangedDto) {
            received += "event $eventId changed (live ${dto.isLive})"
        }

        override fun onMarketChanged(eventId: Int, marketId: Int, dto: MarketChangedDto) {
            received += "market $marketId of event $eventId changed (deleted ${dto.isDeleted})"
        }

        /**
         * Updates of the remaining kinds are ignored and add nothing to received.
         */
        override fun onStartPage(dto: StartPageDto) = Unit
        override fun onLiveEventUpdated(eventId: Int, dto: LiveEventDto) = Unit
        override fun onEventStatusChanged(eventId: Int, dto: EventStatusChangedDto) = Unit
        override fun onScoreUpdated(eventId: Int, dto: UpdateScoreDto) = Unit
        override fun onMarketCount(dto: MarketCountDto) = Unit
        override fun onMarketAdded(eventId: Int, dto: AddMarketDto) = Unit
        override fun onOutcomeChanged(eventId: Int, marketId: Int, outcomeId: Int, dto: OutcomeChangedDto) = Unit
    }
}
