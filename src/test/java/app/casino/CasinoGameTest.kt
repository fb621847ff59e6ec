package app.casino

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowInsets
import app.testing.AppDriver
import app.testing.bridge
import app.testing.launchMain
import app.testing.page
import com.belmenix.app.ui.activities.CasinoWebViewActivity
import com.belmenix.app.ui.activities.WebViewActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A game started from the casino page opens on its own screen, full screen as it asks; leaving it shows the
 * player-protection page in its place, with the system bars. Both stay in portrait.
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
        assertFalse(barsShown(driver.current!!))

        val protection = driver.baseUrl + "en/player-protection"
        driver.bridge().postMessage("quitCasinoGame", """{"shouldShowPlayerProtectionPage":true,"playerProtectionUrl":"$protection"}""")
        driver.waitFor("the protection page") {
            driver.current?.javaClass == WebViewActivity::class.java && driver.page() == protection
        }
        assertTrue(barsShown(driver.current!!))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, driver.current!!.requestedOrientation)
    }

    /** Whether the activity's window asks for the status and navigation bars. */
    private fun barsShown(activity: Activity) =
        activity.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars() == WindowInsets.Type.systemBars()
}
