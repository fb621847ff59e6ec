package app.web

import androidx.compose.ui.semantics.SemanticsActions
import app.testing.AppDriver
import app.testing.Tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The web view screen's button bar: back and forward walk the page history (forward runs as the command the code
 * queues for it), reload reloads the page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class WebButtonsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun theButtonBarGoesBackForwardAndReloads() {
        val web = WebPage.openRegister(driver)
        val client = shadowOf(web).webViewClient
        val buttons = { Tap.clickables(driver.current!!).takeLast(3) }
        // The user follows a link on the register page: the WebView's history holds both pages.
        shadowOf(web).pushEntryToHistory(web.url)
        shadowOf(web).pushEntryToHistory(driver.baseUrl + "register/details")
        client.onPageFinished(web, web.url)
        driver.step()

        buttons()[0].config[SemanticsActions.OnClick].action!!()
        driver.waitFor("back") { shadowOf(web).goBackInvocations == 1 }
        client.onPageFinished(web, web.url)
        driver.step()
        buttons()[1].config[SemanticsActions.OnClick].action!!()
        driver.waitFor("forward") { shadowOf(web).goForwardInvocations == 1 }
        client.onPageFinished(web, web.url)
        driver.step()
        buttons()[2].config[SemanticsActions.OnClick].action!!()
        driver.waitFor("reload") { shadowOf(web).reloadInvocations == 1 }
    }
}
