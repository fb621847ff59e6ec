package app.web

import android.content.Intent
import android.net.Uri
import app.data.repository.SessionRepository
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A page in the web tab talks to the app through window.appInterface.postMessage(name, json): unknown names and bad
 * JSON are dropped, the analytics messages are taken, a bet count reloads the bet slip, a link opens in the browser,
 * a product change shows its dialog and a login request opens the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebBridgeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun pageMessagesReachTheApp() {
        val web = WebPage.openContentLink(driver)
        val main = driver.current as MainActivity
        val session = GlobalContext.get().get<SessionRepository>()
        WebPage.post(web, "noSuchMessage", "{}")
        WebPage.post(web, "openInBrowser", "{not json")
        WebPage.post(web, "jalvedorSubmitted", "")
        WebPage.post(web, "requestJalveDorOpen", "")
        WebPage.post(web, "firebaseEvent", """{"name":"page_view","params":{"page":"help","count":"3","new":"true"}}""")
        WebPage.post(web, "firebaseSetProperty", """{"name":"segment","value":"web"}""")
        WebPage.post(web, "huaweiAnalyticsEvent", """{"eventId":"view","params":null}""")
        val asked = driver.backend.requests.size
        WebPage.post(web, "betCountChanged", """{"count":3}""")
        assertEquals(3, session.session.jalveDorBetCount)
        driver.waitFor("the bet slip reload") { driver.backend.requests.drop(asked).any { "bettingslip/addedoutcomes" in it } }
        assertEquals(emptyList<Intent>(), driver.outsideIntents)

        WebPage.post(web, "openInBrowser", """{"url":"https://example.org/help"}""")
        driver.waitFor("the browser") { driver.outsideIntents.any { it.data == Uri.parse("https://example.org/help") } }
        WebPage.post(web, "showProductChanged", "")
        driver.waitFor("the product-changed dialog") {
            main.supportFragmentManager.findFragmentByTag("productChangedDialog") != null
        }
        WebPage.post(web, "requestLogin", "")
        driver.waitFor("the login screen") { main.navController.currentDestination?.id == R.id.loginFragment }
    }
}
