package app.web

import com.belmenix.app.ui.activities.CasinoWebViewActivity
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Pages in the web view screen open and close screens through window.appInterface: a page opens another page, a
 * casino game opens in its own screen and its quit message closes it, a page asks for the tab's start page, closes
 * itself, and the register page closes once the registration succeeded.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebViewBridgeTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun pagesOpenAndCloseScreens() {
        val register = WebPage.openRegister(driver)
        val registerScreen = driver.current!!
        WebPage.post(register, "presentURL", """{"url":"${driver.baseUrl}en/promotions"}""")
        driver.waitFor("the promotions page") { driver.current != registerScreen && driver.current is WebViewActivity }
        val promotions = WebPage.loaded(driver)
        assertEquals(driver.baseUrl + "en/promotions", shadowOf(promotions).lastLoadedUrl)

        WebPage.post(promotions, "startCasinoGame", """{"gameUrl":"${driver.baseUrl}en/casino/game/7","fullscreen":true}""")
        driver.waitFor("the game screen") { driver.current is CasinoWebViewActivity }
        val game = WebPage.loaded(driver)
        assertEquals(driver.baseUrl + "en/casino/game/7", shadowOf(game).lastLoadedUrl)
        WebPage.post(game, "quitCasinoGame", "{}")
        driver.waitFor("the game closed") { driver.current !is CasinoWebViewActivity }

        // The page moves on to one of its own links, then asks for the tab's start page.
        promotions.loadUrl(driver.baseUrl + "en/promotions/spring")
        WebPage.post(promotions, "reloadTabBaseUrl", "")
        driver.waitFor("the start page again") { promotions.url == driver.baseUrl + "en/promotions" }
        WebPage.post(promotions, "closePopover", "")
        driver.waitFor("the promotions page closed") { driver.current == registerScreen }

        WebPage.post(register, "registrationSuccessfull", "")
        driver.waitFor("the main screen") { driver.current is MainActivity }
    }
}
