package app.betslip

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.AppDriver
import app.testing.ComposeTap
import app.testing.launchMain
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The user's freebet is offered on the quick bet, sets the stake to its bonus, and is gone once used.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the home page's live games and bestsellers are all laid out.
@Config(qualifiers = "h2000dp")
@LazyApplication(LazyLoad.ON)
class FreebetTest {

    private val driver = AppDriver(rememberedUser = "maria" to "Secret123")

    @After
    fun stop() = driver.stop()

    @Test
    fun aFreebetIsPickedAndUsedUp() {
        val main = driver.launchMain()
        driver.waitFor("the live games") { "1.90" in driver.screen() }

        ComposeTap.text(main, "1.90")
        driver.waitFor("the freebet") { driver.screen().containsAll(listOf("Live freebet", "10.00")) }
        node(main.window.decorView) { SemanticsProperties.ToggleableState in it.config }!!.config[SemanticsActions.OnClick].action!!()
        driver.waitFor("the freebet's stake") { driver.screen().containsAll(listOf("5.00", "Submit your free bet")) }
        // The sheet's button is clicked as its semantics offer it.
        node(main.window.decorView) { button ->
            SemanticsActions.OnClick in button.config && find(button) { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Submit your free bet" } == true } != null
        }!!.config[SemanticsActions.OnClick].action!!()
        driver.waitFor("the placed bet") { "Your bet has been placed" in driver.screen() }

        ComposeTap.text(main, "1.90")
        driver.waitFor("the quick bet again") { "Bet now" in driver.screen() }
        driver.waitFor("no freebet left") { "Live freebet" !in driver.screen() }
    }

    /** The first element on screen that [matches]. */
    private fun node(view: View, matches: (SemanticsNode) -> Boolean): SemanticsNode? = when (view) {
        is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, matches)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { node(view.getChildAt(it), matches) }
        else -> null
    }

    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }
}
