package app.bets

import android.content.Intent
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The Bets tab opens on Today: today's games of the first sport that has any, by league (not tomorrow's); Today's
 * sport filter shows another sport's games; the list ends with the gaming commission's seal, which opens its link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
@LazyApplication(LazyLoad.ON)
class TodayGamesTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun todaysGamesOfTheFirstSport() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_bets).performClick()
        driver.waitFor("today's football") { driver.screen().containsAll(listOf("Today", "Football", "Super League")) }
        assertTrue(driver.screen().any { it.startsWith("Olympiacos") } && driver.screen().none { it.startsWith("AEK") })

        // Today's own sport filter shows the chosen sport (Football); its menu (a popup window) offers Tennis.
        Tap.text(main, "Football")
        driver.step()
        Tap.text(main, "Tennis")
        driver.waitFor("today's tennis") { "ATP Vienna" in driver.screen() }
        assertTrue(driver.screen().any { it.startsWith("Sinner") } && driver.screen().none { it.startsWith("Olympiacos") })

        // The list ends with the gaming commission's seal, whose link opens in the browser.
        Tap.last(main)
        driver.waitFor("the browser") { driver.outsideIntents.isNotEmpty() }
        assertEquals(Intent.ACTION_VIEW, driver.outsideIntents.single().action)
        assertTrue(driver.outsideIntents.single().dataString!!.startsWith("https://certifications.gamingcommission.gov.gr/"))
    }
}
