/*
 * Logs the remembered user in at start, ends the session on the backend and makes the Home tab
 * reload, so its freebets request meets the ended session. The test waits for a new log-on and a
 * second freebets request, then checks their order: freebets, logon, freebets.
 */
package app.login

import android.view.View
import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * A request refused because the server ended the session (401) is sent again after the app logged the remembered
 * user in again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ReloginTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun aRefusedRequestIsRetriedAfterLoggingInAgain() {
        driver.launch()
        driver.waitFor("the main screen and the log-in") { driver.current is MainActivity && backend.loggedInUser == "maria" }
        val main = driver.current as MainActivity

        backend.expireSession()
        // Cleared after the expiry, so the order check sees only requests made against the ended
        // session.
        backend.requests.clear()
        // Coming back to the Home tab reloads it, with the user's freebets.
        main.findViewById<View>(R.id.menu_bets).performClick()
        driver.step()
        main.findViewById<View>(R.id.menu_home).performClick()

        driver.waitFor("the new log-in") { backend.loggedInUser == "maria" }
        driver.waitFor("the freebets asked again") { backend.requests.count { it.startsWith("GET /en/bettingslip/freebets") } >= 2 }
        val order = backend.requests.filter { it.startsWith("GET /en/bettingslip/freebets") || it == "POST /en/account/logon" }
        // Each request is cut to its last path part without a query, so "GET
        // /en/bettingslip/freebets?…" becomes "freebets" and "POST /en/account/logon" becomes
        // "logon".
        assertEquals(listOf("freebets", "logon", "freebets"), order.take(3).map { it.substringAfterLast('/').substringBefore('?') })
    }
}
