package app.bets

import app.data.repository.PreferencesStore
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The Bets tab opens on the sport the user chose before; a failed load of its leagues shows the error screen, whose
 * Reload loads them; a category opens its leagues and a league header loads the league's events.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BetsTabTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun sportCategoryLeagueEvents() {
        // The user chose football on an earlier visit.
        driver.app.getSharedPreferences("sharedPrefs", 0).edit().putInt("sports_id", 1).commit()
        driver.backend.failing += "/en/bettingoffer/leagues/1"
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_bets).performClick()
        driver.waitFor("the error screen") { "Reload" in driver.screen() }

        driver.backend.failing.clear()
        Tap.text(main, "Reload")
        driver.waitFor("the categories") { driver.screen().containsAll(listOf("Football", "Greece", "England")) }
        Tap.text(main, "Greece")
        driver.waitFor("the leagues") { "Super League" in driver.screen() }
        Tap.text(main, "Super League")
        driver.waitFor("the league's events") { driver.screen().any { it.startsWith("Olympiacos") } }
        assertEquals(1, GlobalContext.get().get<PreferencesStore>().getSessionTimeout())
    }
}
