package app.inbox

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.testing.AppDriver
import app.testing.Tap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belmenix.app.ui.activities.DeeplinkEntryActivity
import com.belmenix.app.ui.activities.InboxActivity
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.activities.WebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The mailbox deep link, delivered as Android delivers it, opens the inbox: the user's open and closed messages
 * with their times (24-hour clock), spaced for the screen's width; a message opens its page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w640dp-h960dp")
class InboxTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun theMailboxLinkShowsTheMessagesAndOpensOne() {
        driver.launch()
        driver.waitFor("the log-in") { driver.current is MainActivity && backend.loggedInUser == "maria" }

        driver.launch(Intent(driver.app, DeeplinkEntryActivity::class.java).setData(Uri.parse("belmenix://mailbox")))
        driver.waitFor("the messages") { driver.current is InboxActivity && "Welcome bonus" in driver.screen() }
        val screen = driver.screen()
        assertTrue(screen.toString(), screen.containsAll(listOf("Open", "Your withdrawal", "Type: Payment", "Closed", "08.12.26 14:00")))
        assertTrue(backend.requests.toString(), "POST /en/mailbox" in backend.requests)

        // On this medium-width screen the card takes the medium spacing: its text starts 32dp in.
        val subject = Tap.clickables(driver.current!!).flatMap { it.children }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Your withdrawal" } == true }
        val inset = (subject.boundsInRoot.left - subject.parent!!.boundsInRoot.left) / driver.app.resources.displayMetrics.density
        assertEquals(32f, inset, 0.5f)

        // Only the page's intent is checked: the web screen itself is another job's.
        Tap.text(driver.current!!, "Your withdrawal")
        // Compose runs the tap's work on its frame clock, which moves with the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val page = shadowOf(driver.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        val params = page.getParcelableExtra<WebViewActivity.Params>("NAV_PARAM")!!
        assertEquals(driver.baseUrl + "en/mailbox/ticket/11", params.webViewArguments.url)
    }
}
