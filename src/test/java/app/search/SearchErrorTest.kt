package app.search

import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A search the backend fails shows the error screen; its reload button searches again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SearchErrorTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aFailedSearchCanBeReloaded() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity
        // Registered before the search screen opens, so the first request for the typed term
        // already fails.
        driver.backend.failing += "/en/search"
        main.toolbar!!.binding.searchImage.performClick()
        driver.waitFor("the search screen") { main.navController.currentDestination?.id == R.id.searchFragment }

        main.toolbar!!.binding.searchInput.setText("aek")
        driver.waitFor("the error screen") { "Reload" in driver.screen() }
        driver.backend.failing.clear()
        Tap.text(main, "Reload")
        // Both checks are needed, because results could appear while the error screen's Reload
        // text is still shown.
        driver.waitFor("the results") { "AEK - Panathinaikos" in driver.screen() && "Reload" !in driver.screen() }
    }
}
