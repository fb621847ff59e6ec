package app.login

import android.app.Activity
import android.view.View
import app.testing.AppDriver
import app.testing.Tap
import app.testing.bridge
import app.testing.page
import app.testing.webView
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R

/**
 * Steps the log-in tests share: the way to the log-in screen from the start, and what a web page posts.
 */
object LoginSteps {

    /** Starts the app and opens the log-in screen with the toolbar's profile button. */
    fun openLogin(driver: AppDriver): MainActivity {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<View>(R.id.profileImage).performClick()
        driver.waitFor("the log-in screen") { "User name" in driver.screen() }
        return main
    }

    /** Logs in on the log-in screen with [user] and [password]. */
    fun logIn(driver: AppDriver, main: MainActivity, user: String, password: String) {
        Tap.type(main, "User name", user)
        Tap.type(main, "Password", password)
        driver.step()
        Tap.text(main, "Log in")
    }

    /** Starts the app with its remembered user logged in and opens a web page of the Home tab. */
    fun openWebPage(driver: AppDriver): MainActivity {
        driver.launch()
        driver.waitFor("the logged-in main screen") { driver.current is MainActivity && "EUR 250.00" in driver.screen() }
        val main = driver.current as MainActivity
        driver.waitFor("the home page") { "Responsible gaming" in driver.screen() }
        Tap.text(main, "Responsible gaming")
        driver.waitFor("the web page") { driver.page()?.endsWith("en/responsible-gaming") == true }
        return main
    }

    /** The account data a page posts for a session that ended, by the user's log-out or not. */
    fun endedSession(userDidLogout: Boolean) = """{"isAuthenticated":false,"jalveDorBetCount":0,"unreadMessageCount":0,
        "openBets":0,"loginDurationSeconds":0,"hasCasinoExclusion":false,"userDidLogout":$userDidLogout,"oddFormat":0}"""

    /** The page on [activity] posts [message] with [data] to the app, as its script does. */
    fun pagePosts(activity: Activity, message: String, data: String) {
        bridge(webView(activity)!!).postMessage(message, data)
    }
}
