package app.settings

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.testing.AppDriver
import com.belmenix.app.entities.domain.base.getNavParam
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.activities.WebViewActivity
import com.belmenix.app.ui.fragments.SettingsFragment
import gr.belmenix.app.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/**
 * A logged-in user (maria, remembered from an earlier log-in) who opens the account menu from the toolbar and taps
 * what the screen shows.
 */
class SettingsUser(val backend: BackendStandIn = BackendStandIn()) {

    val driver = AppDriver(backend, rememberedUser = "maria" to "Secret123")

    fun openSettings() {
        // A tall screen, so that the whole menu is laid out at once.
        RuntimeEnvironment.setQualifiers("h1200dp")
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the log-in") { backend.loggedInUser == "maria" }
        val main = driver.current as MainActivity
        driver.waitFor("the logged-in toolbar") { "maria" in driver.screen() }
        main.findViewById<View>(R.id.profileImage).performClick()
        driver.waitFor("the account menu") {
            main.navController.currentDestination?.id == R.id.settingsFragment && "Log out" in driver.screen()
        }
        check(shown(main) is SettingsFragment)
    }

    /** Taps the clickable Compose element that holds [text]. */
    fun tap(text: String) {
        generateSequence(node(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        driver.step()
    }

    /** Puts the focus on the Compose text field that shows [shown] (its text or label) and replaces its text. */
    fun type(shown: String, text: String) {
        val field = generateSequence(node(shown)) { it.parent }.first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.RequestFocus].action!!.invoke()
        driver.step()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        driver.step()
    }

    /** The URL of the web page that the top activity shows. */
    fun webUrl(): String {
        driver.waitFor("a web page") { driver.current is WebViewActivity }
        return driver.current!!.intent.extras!!.getNavParam<WebViewActivity.Params>()!!.webViewArguments.url
    }

    /** Whether the clickable element that holds [text] is enabled. */
    fun enabled(text: String) =
        SemanticsProperties.Disabled !in generateSequence(node(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config

    /** Presses the element that holds [text] with a finger, as a tap on screen does. */
    fun press(text: String) {
        val at = node(text).boundsInWindow.center
        val activity = driver.current!!
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        repeat(10) { driver.step() }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, at.x, at.y, 0))
        driver.step()
    }

    /** The node showing [text] (its text, editable text or content description), in a dialog first. */
    private fun node(text: String): SemanticsNode {
        val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } +
            driver.current!!.window.decorView
        return windows.mapNotNull { rootView(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            ?: error("no \"$text\" in ${driver.screen()}")
    }

    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    private fun rootView(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { rootView(group.getChildAt(it)) } }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { plain(it.text) == text } == true ||
            n.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { plain(it) == text } == true }
            ?: node.children.firstNotNullOfOrNull { find(it, text) }

    /** Without the direction marks that library strings may carry. */
    private fun plain(text: String) = text.filter { Character.getType(it) != Character.FORMAT.toInt() }
}
