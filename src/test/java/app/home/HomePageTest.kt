/*
 * Launches on a tall screen and waits for the "Responsible gaming" text. It then checks that the
 * generic error message is absent and waits for the Live and Bestseller section titles.
 */
package app.home

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The Home tab, the main screen's first, shows the home page that the backend serves: its sections and its content
 * links.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w400dp-h3000dp")
class HomePageTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theHomeTabShowsTheHomePage() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the home page") { "Responsible gaming" in driver.screen() }

        // The screen's texts are the failure message; the error text here would mean the page did
        // not load.
        assertFalse(driver.screen().toString(), "Something went wrong. Please try again." in driver.screen())
        // Waited on rather than asserted at once, since the sections may show later than the link
        // text.
        driver.waitFor("the sections") { driver.screen().containsAll(listOf("Live", "Bestseller")) }
    }
}
