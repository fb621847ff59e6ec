package app.settings

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The toolbar's profile button opens the account menu: its rows in order, with the session's wallets, club
 * points, verification and unread messages.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccountMenuTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    @Test
    fun theProfileButtonOpensTheAccountMenu() {
        user.openSettings()

        val menu = user.driver.screen().dropWhile { it != "Deposit" }
        assertEquals(
            listOf("Deposit", "Withdraw", "Overview", "Sports", "€200.00", "Casino", "€50.00", "Total", "€250.00",
                "Club", "1200", "Bonus", "Verification", "My profile", "Limits", "Personal data", "Change password",
                "Inbox", "2", "Biometric ID", "General", "Settings", "Lock account", "Log out"),
            menu,
        )
    }
}
