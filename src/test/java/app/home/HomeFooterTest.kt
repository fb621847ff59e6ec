/*
 * Runs on a tall screen (w400dp-h3000dp) so that the whole footer is laid out. The test waits for
 * the footer's first text and checks the rest in one joined screen string. It then taps the last
 * clickable and expects a VIEW intent to leave the app.
 */
package app.home

import android.content.Intent
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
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
 * The home page ends with the footer that the backend serves (trust seals, partners, disclaimers), the app's version
 * and the gaming commission's seal, whose link opens in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w400dp-h3000dp")
class HomeFooterTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theFooterShowsItsSectionsAndOpensTheCommissionsLink() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the footer") { "Safe and licensed" in driver.screen() }
        // Joining the screen texts with "|" gives one string to search and to print as the failure
        // message.
        val screen = driver.screen().joinToString("|")
        for (text in listOf("Licensed by the gaming commission", "OFFICIAL PARTNER", "Gambling can be addictive", "2.8.2")) {
            assertTrue(screen, text in screen)
        }

        // The seal comes last on the page, so Tap.last reaches it without a text label.
        Tap.last(driver.current!!)
        driver.waitFor("the browser") { driver.outsideIntents.isNotEmpty() }
        assertEquals(Intent.ACTION_VIEW, driver.outsideIntents[0].action)
        // Only the link's prefix is checked, not its full path.
        assertTrue(driver.outsideIntents[0].dataString!!.startsWith("https://certifications.gamingcommission.gov.gr/"))
    }
}
