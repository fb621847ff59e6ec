/*
 * Logs in a remembered user, then looks up the pop-over dialog by its fragment tag and searches
 * its window's text for each expected subject. The test accepts the first message, waits for the
 * second, closes it and counts the backend's requests. Both messages use the same tag, so the
 * subject is what tells the two dialogs apart.
 */
package app.inbox

import app.dialogs.PopoverTicketDialogFragment
import app.testing.AppDriver
import app.testing.ScreenText
import app.testing.Tap
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * A user with pop-over messages sees them one after the other on the main screen: one to accept, then one to
 * close; the server hears of each.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PopoverTicketTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "katerina" to "Athina77")

    @After
    fun stop() = driver.stop()

    /**
     * Returns the dialog's decor view only while the tagged fragment is showing a dialog whose
     * text holds subject, and null otherwise, so waitFor can poll it.
     */
    private fun shownPopover(main: MainActivity, subject: String): android.view.View? {
        val dialog = (main.supportFragmentManager.findFragmentByTag("popoverTicketDialog") as PopoverTicketDialogFragment?)
            ?.dialog?.takeIf { it.isShowing } ?: return null
        // Matching the subject keeps the test from acting on the first dialog while it is still on
        // screen.
        return dialog.window!!.decorView.takeIf { subject in ScreenText.of(it) }
    }

    @Test
    fun theMessagesAreAcceptedAndClosedInTurn() {
        driver.launch()
        driver.waitFor("the log-in") { driver.current is MainActivity && backend.loggedInUser == "katerina" }
        val main = driver.current as MainActivity

        driver.waitFor("the first message") { shownPopover(main, "New terms and conditions") != null }
        // The button is found by the app's own string, so the test follows its text.
        Tap.text(shownPopover(main, "New terms and conditions")!!, main.getString(R.string.italreg_accept))
        driver.waitFor("the second message") { shownPopover(main, "Maintenance tonight") != null }
        // Checked once the second message is shown, after the accept has been handled.
        assertTrue(backend.requests.toString(), "POST /en/mailbox/acceptticket" in backend.requests)

        Tap.text(shownPopover(main, "Maintenance tonight")!!, main.getString(R.string.general_button_close))
        // The tag is gone only once no pop-over is left.
        driver.waitFor("no message left") { main.supportFragmentManager.findFragmentByTag("popoverTicketDialog") == null }
        // One confirmation per message shown: two messages give two requests.
        assertEquals(2, backend.requests.count { it == "POST /en/mailbox/confirmpopupshown" })
    }
}
