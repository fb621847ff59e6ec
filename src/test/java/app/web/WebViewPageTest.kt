package app.web

import android.content.Intent
import android.net.Uri
import android.webkit.HttpAuthHandler
import app.testing.AppDriver
import app.testing.page
import com.belmenix.app.ui.fragments.ComposeWebFragment
import com.belmenix.app.ui.activities.WebViewActivity
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Home's "Register" opens the web site's page in the web view screen: the page's requests to the site go out with
 * the configured headers, the site's basic auth is answered with the stored credentials, and a page that the site
 * refuses (401) turns into the login-required screen. A page handed to the open screen stays when the screen is
 * created anew from its intent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebViewPageTest {

    private val driver = AppDriver(basicAuth = "tester" to "s3cret")

    @After
    fun stop() = driver.stop()

    @Test
    fun registerOpensTheSitePage() {
        val web = WebPage.openRegister(driver)
        assertTrue(driver.current is WebViewActivity)
        assertEquals(driver.baseUrl + "register", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        val page = client.shouldInterceptRequest(web, WebPage.request(driver.baseUrl + "register"))!!
        assertEquals("text/html", page.mimeType)
        assertEquals(Credentials.basic("tester", "s3cret"), driver.backend.headers.last()["Authorization"])

        var answered: Pair<String, String>? = null
        val auth = object : HttpAuthHandler() {
            override fun proceed(user: String, password: String) { answered = user to password }
        }
        client.onReceivedHttpAuthRequest(web, auth, Uri.parse(driver.baseUrl).host!!, "site")
        assertEquals("tester" to "s3cret", answered)

        client.shouldInterceptRequest(web, WebPage.request(driver.baseUrl + "en/payin"))
        driver.waitFor("the login-required screen") { driver.screen().containsAll(listOf("Not logged in", "Log in")) }

        // A page handed to the open screen stays when Android creates the screen anew from its intent (after a
        // configuration change, or when the app comes back after its process was ended).
        val help = WebViewActivity.Params(ComposeWebFragment.WebViewArguments(driver.baseUrl + "help"), activityTitle = "Help")
        driver.newIntent(Intent(driver.current!!.intent).putExtra("NAV_PARAM", help))
        driver.waitFor("the new page") { driver.page() == driver.baseUrl + "help" }

        val screen = driver.current!!
        screen.finish()
        driver.launch(screen.intent)
        driver.waitFor("the screen created anew") { driver.page() != null }
        assertEquals(driver.baseUrl + "help", driver.page())
        assertTrue(driver.screen().toString(), "Help" in driver.screen())
    }
}
