/*
 * Launches to the main screen and clicks the bets item of the bottom bar as a user would, then
 * waits for the navigation controller to reach that destination. It checks that the nav host shows
 * a BetsFragment and that the bar marks the item as selected.
 */
package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.fragments.BetsFragment
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The main shell's bottom tabs switch the screen, through the app's own tab listener.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TabsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun tappingTheSportsTabShowsTheBetsScreen() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity

        // performClick goes through the bar's item view, so the switch runs through the listener
        // the app installed rather than being set directly.
        main.findViewById<android.view.View>(R.id.menu_bets).performClick()
        // waitFor steps the looper and lays out the Compose content until the destination changes,
        // and fails after 15 seconds.
        driver.waitFor("the bets screen") { main.navController.currentDestination?.id == R.id.menu_bets }

        // The nav host's primary navigation fragment is the destination on display. A missing host
        // fails on the !!.
        val shown = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        assertEquals(BetsFragment::class.java, shown?.javaClass)
        // selectedItemId confirms that the bar's own state followed the navigation as well.
        assertEquals(R.id.menu_bets, main.binding.bottomNavView.selectedItemId)
    }
}
