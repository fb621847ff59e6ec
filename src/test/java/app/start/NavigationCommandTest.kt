/*
 * Launches to the main screen and hands it a navigation configuration for the bets tab, with sport
 * id 5 and the sports bars off. After one looper turn it checks both the controller's current
 * destination and the arguments of the fragment the nav host shows.
 */
package app.start

import app.testing.AppDriver
import com.belmenix.app.entities.domain.base.NavigationConfiguration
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
 * A navigation command handed to the main screen opens its destination with the command's parameter.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NavigationCommandTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theCommandOpensTheBetsTabForItsSport() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity

        main.navigateTo(NavigationConfiguration(R.id.menu_bets, BetsFragment.Params(showSportsBars = false, sportsId = 5)))
        // One driver turn runs what the main looper has due and launches any started activities.
        // Here that is enough for the destination to change before the checks.
        driver.step()

        assertEquals(R.id.menu_bets, main.navController.currentDestination?.id)
        // The nav host's primary navigation fragment is the destination on display. The two !!
        // fail the test if the host or its fragment is missing.
        val shown = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        // The params travel under the "NAV_PARAM" argument key. Comparing them with a fresh
        // instance requires Params to compare by value.
        assertEquals(BetsFragment.Params(false, 5), shown.requireArguments().getParcelable<BetsFragment.Params>("NAV_PARAM"))
    }
}
