package app.web

import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.Assert.assertEquals
import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Home's content link opens its page in the main screen's web tab (R.id.webFragment) under the link's title; the
 * page reloads when the user comes back to the app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebTabPageTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theContentLinkOpensItsPageUnderItsTitleAndReloadsOnReturn() {
        val web = WebPage.openContentLink(driver)
        val main = driver.current as MainActivity
        assertEquals(R.id.webFragment, main.navController.currentDestination?.id)
        assertEquals(driver.baseUrl + "en/responsible-gaming", shadowOf(web).lastLoadedUrl)
        driver.waitFor("the title") { main.toolbar?.binding?.title?.text == "Responsible gaming" }

        driver.toBackground()
        driver.toForeground()
        driver.waitFor("the reload") { shadowOf(web).reloadInvocations == 1 }
    }
}
