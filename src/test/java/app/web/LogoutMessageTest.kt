/*
 * With a remembered user, opens the content page, waits for an authenticated session and posts a
 * balance change through the page bridge. It then posts account data that reports a logout with a
 * server message. After OK is tapped in the message's window, it expects a logoff request, an
 * unauthenticated session and no logged-in user on the driver's backend.
 */
package app.web

import app.data.repository.SessionRepository
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import app.testing.AppDriver
import app.testing.Tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A logged-in user's page reports the account to the app: a new balance is taken, and a logout with the server's
 * message shows the message, after which the app logs off.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LogoutMessageTest {

    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theServersLogoutMessageEndsTheSession() {
        val web = WebPage.openContentLink(driver)
        // Taken from the Koin container that the app started, so the test reads the same session
        // the app updates.
        val session = GlobalContext.get().get<SessionRepository>()
        driver.waitFor("maria logged in") { session.session.isAuthenticated }
        WebPage.post(web, "accountBalanceChanged", """{"balances":{"total":99.5,"casino":0.0,"sports":99.5}}""")
        // The posted total, 99.5, is the value the session must end up holding.
        driver.waitFor("the new balance") { session.session.balances?.total == 99.5 }

        val message = "You were logged in on another device."
        WebPage.post(web, "accountData", """{"isAuthenticated":false,"userDidLogout":true,"logoutMessage":"$message",
            "jalveDorBetCount":0,"unreadMessageCount":0,"openBets":0,"loginDurationSeconds":0,"hasCasinoExclusion":false,
            "oddFormat":0}""")
        // Looks through every window, so a message shown above the activity is found.
        driver.waitFor("the message") { WebPage.shows(message) }
        Tap.text(driver.current!!, "OK")
        // Waited for only after OK: the test expects the log-off to follow that tap.
        driver.waitFor("the log-off") { "POST /en/account/logoff" in driver.backend.requests }
        driver.waitFor("the session ended") { !session.session.isAuthenticated }
        assertEquals(null, driver.backend.loggedInUser)
    }
}
