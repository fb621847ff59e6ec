package app.settings

import com.belmenix.app.ui.activities.TransactionSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * I4, I5: the overview row lists the user's transactions by day, newest first, with a cash-out's amount; a
 * transaction opens the page to ask about it, and the request button asks the server for the extended list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccountOverviewTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    @Test
    fun theOverviewListsTheTransactions() {
        user.openSettings()
        user.tap("Overview")
        user.driver.waitFor("the transactions") { "Bet won" in user.driver.screen() }
        val screen = user.driver.screen()
        assertTrue(screen.toString(), screen.containsAll(listOf("12.12.2026", "10.12.2026")))
        // Newest first, within a day too (the server sends the day's older entry first); a cash-out shows its amount.
        assertEquals(listOf("Deposit", "Bet won", "Bet lost"), screen.filter { it in setOf("Deposit", "Bet won", "Bet lost") })
        assertTrue(screen.toString(), "€12.50 are payable at the end of the event." in screen)

        user.tap("Bet won")
        assertEquals(user.driver.baseUrl + "mailbox/newticket?JournalID=501&ticketReference=Account", user.webUrl())
        user.driver.current!!.finish()
        user.driver.waitFor("the overview again") { user.driver.current is TransactionSummaryActivity }

        user.tap("Request")
        user.driver.waitFor("the request") { user.backend.extendedTurnoverRequests == listOf("maria") }
    }
}
