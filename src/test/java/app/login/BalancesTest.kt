/*
 * Starts with a remembered user logged in, opens a web page and has it post a balance change; the
 * toolbar must then show the new total with two decimals, 180.5 as "EUR 180.50".
 */
package app.login

import app.testing.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A web page that reports a changed balance updates the balance in the toolbar.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BalancesTest {

    /**
     * The remembered user is what lets openWebPage find the logged-in toolbar.
     */
    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theToolbarShowsTheNewBalance() {
        val main = LoginSteps.openWebPage(driver)

        LoginSteps.pagePosts(main, "accountBalanceChanged",
            """{"balances":{"total":180.5,"casino":0.0,"sports":180.5},"walletType":"sports"}""")
        driver.waitFor("the new balance") { "EUR 180.50" in driver.screen() }
    }
}
