package app.start

import app.data.repository.SignalRClient
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The live updates stop while the app is in the background and come back, with the subscription that was active,
 * when it returns to the foreground.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LiveUpdatesLifecycleTest {

    private val driver = AppDriver()
    private val hub = driver.backend.hub

    @After
    fun stop() = driver.stop()

    private companion object {
        const val LIVE_BETTING = """SubscribeLiveBetting [13,"en","1,2,3,4"]"""
    }

    @Test
    fun liveUpdatesFollowTheAppsForeground() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        // What the live screen does once its events are loaded.
        val signalR = GlobalContext.get().get<SignalRClient>()
        // Off the main thread: the app may be connecting at the same time, and its coroutines resume on the main thread.
        val subscribed = CoroutineScope(Dispatchers.IO).async { signalR.subscribe(SignalRClient.Subscription.LiveBettingSubscription) }
        driver.waitFor("the subscription") { subscribed.isCompleted }
        assertTrue(runBlocking { subscribed.await() })
        assertEquals(1, hub.calls.count { it == LIVE_BETTING })

        driver.toBackground()
        driver.waitFor("the hub connection to close") { hub.openConnections == 0 }

        driver.toForeground()
        driver.waitFor("the subscription to be renewed") { hub.calls.count { it == LIVE_BETTING } == 2 && hub.openConnections == 1 }
    }
}
