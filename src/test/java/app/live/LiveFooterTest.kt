/*
 * Opens the Live tab, taps the end of the list and checks that exactly one intent left the app: a
 * view intent for the gaming commission's certification site. The driver collects intents sent
 * outside the app in outsideIntents, and the test waits for that list to fill before asserting.
 */
package app.live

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
 * The live list ends with the gaming commission's seal, whose link opens in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w400dp-h3000dp")
class LiveFooterTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theCommissionsSealOpensItsLink() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        main.findViewById<android.view.View>(R.id.menu_live).performClick()
        driver.waitFor("the live events") { driver.screen().any { it.startsWith("Aris") } }

        // Tap.last aims at the list's end, which the 3000dp-tall screen set in the config lets lay
        // out down to the seal.
        Tap.last(main)
        driver.waitFor("the browser") { driver.outsideIntents.isNotEmpty() }
        // single() fails the test if no intent or more than one was sent.
        assertEquals(Intent.ACTION_VIEW, driver.outsideIntents.single().action)
        assertTrue(driver.outsideIntents.single().dataString!!.startsWith("https://certifications.gamingcommission.gov.gr/"))
    }
}
