package app.casino

import android.view.View
import app.testing.AppDriver
import app.testing.bridge
import app.testing.launchMain
import app.testing.page
import com.belmenix.app.ui.activities.CasinoWebViewActivity
import com.belmenix.app.ui.activities.WebViewActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A game started from the casino page opens on its own screen; leaving it shows the player-protection page in its
 * place.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CasinoGameTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aGameOpensFullScreenAndLeavesToTheProtectionPage() {
        driver.launchMain().findViewById<View>(R.id.menu_casino).performClick()
        driver.waitFor("the casino page") { driver.page() == driver.baseUrl + "en/casino" }

        val game = driver.baseUrl + "en/casino/game/7"
        driver.bridge().postMessage("startCasinoGame", """{"gameUrl":"$game","fullscreen":true}""")
        driver.waitFor("the game") { driver.current is CasinoWebViewActivity && driver.page() == game }

        val protection = driver.baseUrl + "en/player-protection"
        driver.bridge().postMessage("quitCasinoGame", """{"shouldShowPlayerProtectionPage":true,"playerProtectionUrl":"$protection"}""")
        driver.waitFor("the protection page") {
            driver.current?.javaClass == WebViewActivity::class.java && driver.page() == protection
        }
    }
}
