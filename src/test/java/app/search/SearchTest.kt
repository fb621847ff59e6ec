package app.search

import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.entities.domain.base.getNavParam
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.fragments.BetsFragment
import com.belmenix.app.ui.fragments.ComposeWebFragment
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Search from the toolbar: a term of fewer than three characters asks for more, one that matches nothing says so,
 * and the results of a matching one open a match's event page, a league's events page and a sport's Bets tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SearchTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /**
     * Read on each use, since the current activity is only known after launch.
     */
    private val main get() = driver.current as MainActivity

    private fun type(text: String) = main.toolbar!!.binding.searchInput.setText(text)

    /** Searches for [term], taps the result [name] and returns the screen it opened and that screen's parameter. */
    private fun open(term: String, name: String): Pair<Int?, Any?> {
        main.toolbar!!.binding.searchImage.performClick()
        driver.waitFor("the search screen") { main.navController.currentDestination?.id == R.id.searchFragment }
        type(term)
        driver.waitFor("the result \"$name\"") { name in driver.screen() }
        Tap.text(main, name)
        // Waits until navigation has left both the search screen and home, so the destination id
        // read next belongs to the tapped result.
        driver.waitFor("the result's screen") { main.navController.currentDestination?.id.let { it != R.id.searchFragment && it != R.id.menu_home } }
        val shown = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        // A web screen's arguments give its URL, otherwise the Bets tab's Params; the value is
        // null when the fragment has no arguments.
        val param = shown.arguments?.run { getNavParam<ComposeWebFragment.WebViewArguments>()?.url ?: getNavParam<BetsFragment.Params>() }
        // The pair is built before the pop, so it holds the result's destination and not the one
        // the pop returns to.
        return (main.navController.currentDestination?.id to param).also { main.navController.popBackStack() }
    }

    @Test
    fun searchFindsMatchesLeaguesAndSports() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        main.toolbar!!.binding.searchImage.performClick()
        driver.waitFor("the search screen") { main.navController.currentDestination?.id == R.id.searchFragment }

        type("ol")
        driver.waitFor("the hint for a short term") { "Search term too short" in driver.screen() }
        type("xyz")
        driver.waitFor("no results") { "No results" in driver.screen() }
        // The two-character term must never have reached the backend: no logged request carries it
        // as searchText.
        assertFalse(driver.backend.requests.any { it.contains("searchText=ol") })
        // The empty term counts as too short too, so the hint returns.
        type("")
        driver.waitFor("the cleared list") { "Search term too short" in driver.screen() }
        // Leaves the search screen so that each open() call reopens it from the toolbar.
        main.navController.popBackStack()

        val web = driver.baseUrl + "en/"
        assertEquals(R.id.webFragment to web + "live/event/301", open("olymp", "Olympiacos - PAOK"))
        assertEquals(R.id.webFragment to web + "bettingoffer/events/11", open("super", "Super League"))
        // A sport result opens the in-app Bets tab rather than a web page, so its parameter is a
        // Params object compared with assertEquals.
        assertEquals(R.id.menu_bets to BetsFragment.Params(showSportsBars = true, sportsId = 2), open("tenn", "Tennis"))
    }
}
