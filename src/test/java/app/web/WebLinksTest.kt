/*
 * Opens the content page and gives its WebView client three links, for phone, mail and a PDF on
 * the site. Each must be overridden and must add exactly one outside intent, in order. Then a link
 * in the app's own scheme must be overridden and must move the main screen's navigation to the
 * bets tab.
 */
package app.web

import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Links on a page for other apps (phone, mail, a PDF) leave the web view for them; a belmenix: link goes to the app's
 * deep-link router.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebLinksTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun linksForOtherAppsLeaveTheWebView() {
        val web = WebPage.openContentLink(driver)
        val main = driver.current as MainActivity
        val client = shadowOf(web).webViewClient
        val links = listOf("tel:+302101234567", "mailto:help@example.org", driver.baseUrl + "en/pdf?id=7")
        // The count must reach i + 1 after link i, so each link fires one intent; after the mail
        // link, for example, there are two.
        links.forEachIndexed { i, link ->
            assertTrue(client.shouldOverrideUrlLoading(web, WebPage.request(link)))
            driver.waitFor(link) { driver.outsideIntents.size == i + 1 }
        }
        // The intents' data strings must equal the links, in the same order.
        assertEquals(links, driver.outsideIntents.map { it.dataString })

        // True means the WebView does not load the link itself and the app handles it.
        assertTrue(client.shouldOverrideUrlLoading(web, WebPage.request("belmenix://bets")))
        driver.waitFor("the Sports tab") { main.navController.currentDestination?.id == R.id.menu_bets }
    }
}
