package app.testing

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/**
 * What a finger does on the app's screen, in the window on top first (a dialog or a drop-down menu's popup before the
 * activity): a text (or image description) is found, in Compose content or a view, and the nearest clickable element
 * around it takes the tap, or else a touch goes down and up at its centre; switches are toggled, labelled fields typed
 * into.
 */
object Tap {

    /** Taps the first text on screen that [matches], in the top-most window that shows one. */
    fun text(activity: Activity, matches: (String) -> Boolean) = tap(windows(activity), matches)

    fun text(activity: Activity, text: String) = text(activity) { it == text }

    /** Taps [text] in one window's views, e.g. a dialog's. */
    fun text(root: View, text: String) = tap(listOf(root)) { it == text }

    /** Taps the last clickable element of the activity's Compose content, e.g. the end of a list. */
    fun last(activity: Activity) {
        clickables(activity).last().config[SemanticsActions.OnClick].action!!()
    }

    /** The clickable Compose elements of the activity's screen, top to bottom. */
    fun clickables(activity: Activity): List<SemanticsNode> =
        nodes(activity.window.decorView).filter { SemanticsActions.OnClick in it.config }

    /** Taps the first switch on screen, or the first one at or after the text [after]. */
    fun switch(activity: Activity, after: String? = null) {
        val nodes = windows(activity).flatMap(::nodes)
        val from = if (after == null) 0 else nodes.indexOfFirst { shows(it, after) }
        check(from >= 0) { "no \"$after\" on: ${ScreenText.of(activity)}" }
        val switch = generateSequence(nodes[from]) { it.parent }.firstOrNull(::toggles)
            ?: nodes.drop(from).firstOrNull(::toggles) ?: throw AssertionError("no switch after \"$after\" on: ${ScreenText.of(activity)}")
        switch.config[SemanticsActions.OnClick].action!!()
    }

    /** Types [text] into the text field that shows [label] (its label or text), in place of what it holds. */
    fun type(activity: Activity, label: String, text: String) {
        val field = around(activity, label) { SemanticsActions.SetText in it.config }
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** Whether the clickable element that shows [text] can be tapped now. */
    fun enabled(activity: Activity, text: String): Boolean =
        SemanticsProperties.Disabled !in around(activity, text) { SemanticsActions.OnClick in it.config }.config

    /** Presses the element that shows [text] with a finger and lifts it after a moment, as a press on screen does. */
    fun press(driver: AppDriver, text: String) {
        val activity = driver.current!!
        val at = windows(activity).flatMap(::nodes).firstOrNull { shows(it, text) }?.boundsInWindow?.center
            ?: throw AssertionError("no \"$text\" on: ${ScreenText.of(activity)}")
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        repeat(10) { driver.step() }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, at.x, at.y, 0))
        driver.step()
    }

    /** The app's windows, the one on top first: activities, dialogs, sheets, popups. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.asReversed()

    private fun windows(activity: Activity): List<View> = windows().ifEmpty { listOf(activity.window.decorView) }

    private fun tap(windows: List<View>, matches: (String) -> Boolean) {
        val tap = windows.firstNotNullOfOrNull { window -> mutableListOf<() -> Unit>().also { taps(window, matches, it) }.firstOrNull() }
            ?: throw AssertionError("no text to tap on screen: ${windows.flatMap { ScreenText.of(it) }}")
        tap()
    }

    /** The taps on the texts under [view] that [matches], top to bottom. */
    private fun taps(view: View, matches: (String) -> Boolean, out: MutableList<() -> Unit>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).filter { shows(it, matches) }
                .forEach { out += { tap(view.view, it) } }
            is TextView -> if (view.text?.let { matches(plain(it.toString())) } == true) {
                generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable }?.let { out += { it.performClick() } }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) taps(view.getChildAt(i), matches, out)
    }

    /** The nearest clickable element around [node] takes the click, as a finger's tap would reach it. */
    private fun tap(view: View, node: SemanticsNode) {
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
            ?.let { click -> click(); return }
        touch(view, node.boundsInRoot.center)
    }

    private fun touch(view: View, at: Offset) {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The nearest element of [kind] around the first text [text] that has one, in the top-most window. */
    private fun around(activity: Activity, text: String, kind: (SemanticsNode) -> Boolean): SemanticsNode =
        windows(activity).firstNotNullOfOrNull { window ->
            nodes(window).filter { shows(it, text) }.firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstOrNull(kind) }
        } ?: throw AssertionError("no control with \"$text\" on: ${ScreenText.of(activity)}")

    private fun toggles(node: SemanticsNode) = SemanticsProperties.ToggleableState in node.config &&
        SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config

    /** The Compose elements under [view], top to bottom. */
    private fun nodes(view: View): List<SemanticsNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun shows(node: SemanticsNode, text: String) = shows(node) { it == text }

    /** Whether the element's text, edited text or image description [matches]. */
    private fun shows(node: SemanticsNode, matches: (String) -> Boolean) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { matches(plain(it.text)) } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { matches(plain(it.text)) } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any { matches(plain(it)) } == true

    /** Without the direction marks that library strings may carry. */
    private fun plain(text: String) = text.filter { Character.getType(it) != Character.FORMAT.toInt() }
}
