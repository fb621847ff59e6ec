package app.settings

import android.view.View
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.entities.domain.base.getNavParam
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.activities.WebViewActivity
import com.belmenix.app.ui.fragments.SettingsFragment
import gr.belmenix.app.R
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * A logged-in user (maria, remembered from an earlier log-in) who opens the account menu from the toolbar and taps
 * what the screen shows.
 */
class SettingsUser(val backend: BackendStandIn = BackendStandIn()) {

    val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    fun openSettings() {
        // A tall screen, so that the whole menu is laid out at once.
        RuntimeEnvironment.setQualifiers("h1200dp")
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the log-in") { backend.loggedInUser == "maria" }
        val main = driver.current as MainActivity
        driver.waitFor("the logged-in toolbar") { "maria" in driver.screen() }
        main.findViewById<View>(R.id.profileImage).performClick()
        driver.waitFor("the account menu") {
            main.navController.currentDestination?.id == R.id.settingsFragment && "Log out" in driver.screen()
        }
        check(shown(main) is SettingsFragment)
    }

    /** Taps the clickable element that holds [text]. */
    fun tap(text: String) {
        Tap.text(driver.current!!, text)
        driver.step()
    }

    /** Replaces the text of the text field that shows [shown] (its text or label). */
    fun type(shown: String, text: String) {
        Tap.type(driver.current!!, shown, text)
        driver.step()
    }

    /** The URL of the web page that the top activity shows. */
    fun webUrl(): String {
        driver.waitFor("a web page") { driver.current is WebViewActivity }
        return driver.current!!.intent.extras!!.getNavParam<WebViewActivity.Params>()!!.webViewArguments.url
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment
}
