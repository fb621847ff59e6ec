package app.home

import android.content.Intent
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.entities.domain.base.getNavParam
import com.belmenix.app.ui.activities.InboxActivity
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.activities.WebViewActivity
import com.belmenix.app.ui.fragments.ComposeWebFragment
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The home page's links lead where they say: the hero banner to its event's page or its own target, a top link and a content link to
 * their web pages, "All live" and "All bestsellers" to their screens, "Register" to the register page, the mailbox
 * link to the inbox, an external link to the browser, the language entry to the language selection; the toolbar's
 * burger menu to the account menu and its log-in button to the log-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w400dp-h3000dp")
class HomeLinksTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    private val main get() = driver.current as MainActivity

    /** Taps [text] on the home page and returns the destination and web page URL it opened, then goes back. */
    private fun open(text: String): Pair<Int?, String?> {
        tap(text)
        driver.waitFor("a new screen after \"$text\"") { main.navController.currentDestination?.id != R.id.menu_home }
        val shown = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        val url = shown?.arguments?.getNavParam<ComposeWebFragment.WebViewArguments>()?.url
        return (main.navController.currentDestination?.id to url).also { main.navController.popBackStack() }
    }

    private fun tap(text: String) {
        driver.waitFor("\"$text\"") { driver.current is MainActivity && main.navController.currentDestination?.id == R.id.menu_home && text in driver.screen() }
        Tap.text(main, text)
    }

    @Test
    fun theHomePagesLinksOpenTheirScreens() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the home page") { "Derby night" in driver.screen() }
        val web = driver.baseUrl + "en/"

        assertEquals(R.id.webFragment to web + "live/event/301", open("Derby night"))
        assertEquals(R.id.webFragment to web + "promotions/welcome", open("Welcome bonus"))
        assertEquals(R.id.webFragment to web + "sports/tennis", open("Tennis"))
        assertEquals(R.id.webFragment to web + "responsible-gaming", open("Responsible gaming"))
        assertEquals(R.id.menu_live to null, open("All live"))
        assertEquals(R.id.bestsellerFragment to null, open("All bestsellers"))
        assertEquals(R.id.languageSelectionFragment to null, open("Language"))

        tap("Register")
        driver.waitFor("the register page") { driver.current is WebViewActivity }
        val register = driver.current!!.intent.extras!!.getNavParam<WebViewActivity.Params>()!!
        assertEquals(driver.baseUrl + "register", register.webViewArguments.url)
        driver.current!!.finish()

        tap("My messages")
        driver.waitFor("the inbox") { driver.current is InboxActivity }
        driver.current!!.finish()

        tap("Help centre")
        driver.waitFor("the browser") { driver.outsideIntents.isNotEmpty() }
        assertEquals(Intent.ACTION_VIEW, driver.outsideIntents[0].action)
        assertEquals(web + "help", driver.outsideIntents[0].dataString)

        // The account menu is a logged-in user's: for a visitor it goes back at once.
        val opened = mutableListOf<Int>()
        main.navController.addOnDestinationChangedListener { _, destination, _ -> opened += destination.id }
        main.toolbar!!.binding.menuImage.performClick()
        driver.waitFor("the account menu") { R.id.settingsFragment in opened }
        if (main.navController.currentDestination?.id == R.id.settingsFragment) main.navController.popBackStack()
        main.toolbar!!.binding.profileImage.performClick()
        driver.waitFor("the log-in screen") { main.navController.currentDestination?.id == R.id.loginFragment }
    }
}
