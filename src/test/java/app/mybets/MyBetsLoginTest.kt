/*
 * Opens the My Bets tab while logged out, waits until a web page shows and posts that page's
 * log-in request through the bridge. The navigation must then reach the log-in fragment.
 */
package app.mybets

import android.view.View
import app.testing.AppDriver
import app.testing.bridge
import app.testing.launchMain
import app.testing.page
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A My Bets page that asks a logged-out user to log in leads to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MyBetsLoginTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aPageAskingForLoginOpensTheLoginScreen() {
        val main = driver.launchMain()
        main.findViewById<View>(R.id.menu_my_bets).performClick()
        // Any shown page will do; the test needs only one loaded before posting to its bridge.
        driver.waitFor("a page") { driver.page() != null }

        driver.bridge().postMessage("requestLogin", "")
        driver.waitFor("the login screen") { main.navController.currentDestination?.id == R.id.loginFragment }
    }
}
