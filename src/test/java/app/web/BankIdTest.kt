/*
 * Opens the content page's WebView and posts a startBankId message through the page bridge. It
 * waits for an intent leaving the app, then checks that this is one ACTION_VIEW whose URL carries
 * the token and a redirect back into the app.
 */
package app.web

import android.content.Intent
import org.junit.Assert.assertEquals
import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A page starts Swedish BankID: the BankID app opens with the page's autostart token.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BankIdTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun bankIdStartsInTheBankIdApp() {
        val web = WebPage.openContentLink(driver)
        // The autoStartToken value a1b2-c3 is the one expected as autostarttoken in the URL
        // checked below.
        WebPage.post(web, "startBankId", """{"autoStartToken":"a1b2-c3"}""")
        driver.waitFor("the BankID app") { driver.outsideIntents.isNotEmpty() }
        assertEquals(Intent.ACTION_VIEW, driver.outsideIntents.single().action)
        // single() also fails if more than one outside intent went out.
        assertEquals("https://app.bankid.com/?autostarttoken=a1b2-c3&redirect=exampleapp://bankId",
            driver.outsideIntents.single().dataString)
    }
}
