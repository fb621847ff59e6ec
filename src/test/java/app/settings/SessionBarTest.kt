/*
 * Opens the pay-out web page from the account menu, taps Deposit in that page's session bar, and
 * checks that a new web activity shows the pay-in page.
 */
package app.settings

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The session bar of a web page shows the user's Deposit button, which opens the pay-in page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SessionBarTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    @Test
    fun depositOpensPayin() {
        user.openSettings()
        user.tap("Withdraw")
        assertEquals(user.driver.baseUrl + "en/payout", user.webUrl())
        // Kept so the wait can tell the new activity from this one; both are web activities, so
        // webUrl() alone would read the pay-out URL.
        val payout = user.driver.current
        user.tap("Deposit")
        user.driver.waitFor("the pay-in page") { user.driver.current !== payout }
        assertEquals(user.driver.baseUrl + "en/payin", user.webUrl())
    }
}
