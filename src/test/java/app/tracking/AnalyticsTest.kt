/*
 * Runs the app with trackers on and the Firebase Analytics shadow in place. It checks that
 * collection was switched on by the time the main screen shows, then clicks the bets item and
 * waits for the shadow to record an event named bottom_bets.
 */
package app.tracking

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * With the trackers switched on, a tab tap reaches Firebase Analytics.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [AnalyticsShadow::class])
class AnalyticsTest {

    /**
     * The collecting check below relies on trackers being on, since the shadow's flag starts
     * false.
     */
    private val driver = AppDriver(trackersOn = true)

    @After
    fun stop() = driver.stop()

    @Test
    fun aTabTapIsTracked() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        assertTrue(AnalyticsShadow.collecting)

        // Clicks the bottom bar's view found by id, without going through Tap.
        driver.current!!.findViewById<android.view.View>(R.id.menu_bets).performClick()
        driver.waitFor("the tracked tab") { "bottom_bets" in AnalyticsShadow.events }
    }
}
