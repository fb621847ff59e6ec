package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The My Bets tab carries the session's count: the bet slip's, or else the open bets'.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MyBetsBadgeTest {

    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theOpenBetsOfTheLoggedInUserShowOnTheMyBetsTab() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val tabs = (driver.current as MainActivity).binding.bottomNavView

        // maria has one open bet and an empty bet slip in the stand-in's data.
        driver.waitFor("the badge") { tabs.getBadge(R.id.menu_my_bets)?.number == 1 }
        assertEquals(
            tabs.resources.getColor(R.color.black, null),
            tabs.getBadge(R.id.menu_my_bets)!!.backgroundColor,
        )
    }
}
