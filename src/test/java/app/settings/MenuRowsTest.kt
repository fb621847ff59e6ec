/*
 * Walks the account menu row by row. For each web row the test taps it, reads the URL from the web
 * activity, and calls back(), which finishes that activity and returns to the menu before the next
 * tap. Rows that open native screens go through opens(), which checks the activity class instead.
 * Log out comes last because it leaves the menu and ends the session that the other rows use.
 */
package app.settings

import android.app.Activity
import com.belmenix.app.ui.activities.BiometricAuthSettingsActivity
import com.belmenix.app.ui.activities.InboxActivity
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
 * I2, I3, I6-I9, I15, I16: each web row of the account menu opens its page in the app's web screen; the inbox and
 * biometric rows open their screens; logging out ends the session and leaves the menu.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MenuRowsTest {

    private val user = SettingsUser()

    @After
    fun stop() = user.driver.stop()

    private fun back() {
        // Finishing the top activity returns to the menu; the wait keeps the next tap from landing
        // on the closing screen.
        user.driver.current!!.finish()
        user.driver.waitFor("the account menu again") { user.driver.current is MainActivity }
    }

    private fun opens(row: String, screen: Class<out Activity>) {
        user.tap(row)
        // isInstance also accepts a subclass of the expected screen.
        user.driver.waitFor("$row's screen") { screen.isInstance(user.driver.current) }
        back()
    }

    @Test
    fun eachRowOpensWhatItNames() {
        user.openSettings()
        val pages = mapOf(
            "Deposit" to "en/payin", "Withdraw" to "en/payout", "Club" to "en/club", "Bonus" to "en/account/bonuslist",
            "Verification" to "en/account/identitycheck", "Limits" to "en/account/selflimits",
            "Settings" to "en/profile/settings", "Lock account" to "en/account/lockaccountoverview",
        )
        // mapOf keeps insertion order, so the rows are tapped in the order listed.
        pages.forEach { (row, path) ->
            user.tap(row)
            // The row name is the assertion message, so a failure names its row.
            assertEquals(row, user.driver.baseUrl + path, user.webUrl())
            back()
        }
        opens("Inbox", InboxActivity::class.java)
        opens("Biometric ID", BiometricAuthSettingsActivity::class.java)

        user.tap("Log out")
        user.driver.waitFor("the log-out") { user.backend.loggedInUser == null }
        val main = user.driver.current as MainActivity
        // The session end is awaited on the backend first; leaving the menu is then checked
        // separately.
        user.driver.waitFor("the menu left") { main.navController.currentDestination?.id != R.id.settingsFragment }
    }
}
