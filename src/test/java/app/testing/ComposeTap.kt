package app.testing

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.util.ReflectionHelpers

/**
 * Taps Compose content as a finger would: the first text (or image description) on screen that [matches] is found,
 * in the window on top first (a drop-down menu's popup before the activity), and the nearest clickable element
 * around it is clicked, or else a touch goes down and up at its centre.
 */
object ComposeTap {

    fun text(activity: Activity, matches: (String) -> Boolean) {
        val (view, node) = windows(activity).flatMap(::roots).firstNotNullOfOrNull { root ->
            find(root.semanticsOwner.unmergedRootSemanticsNode, matches)?.let { root.view to it }
        } ?: throw AssertionError("no text to tap on screen: ${ScreenText.of(activity)}")
        // The nearest clickable element around the text takes the click, as a finger's tap would reach it.
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
            ?.let { click -> click(); return }
        val centre = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, centre.x, centre.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    fun text(activity: Activity, text: String) = text(activity) { it == text }

    /** The app's windows, the one on top first. */
    private fun windows(activity: Activity): List<View> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        ReflectionHelpers.getField<List<View>>(global, "mViews").reversed()
    }.getOrDefault(emptyList()).ifEmpty { listOf(activity.window.decorView) }

    private fun roots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(node: SemanticsNode, matches: (String) -> Boolean): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { matches(it.text) } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { matches(it.text) } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.any(matches) == true) return node
        return node.children.firstNotNullOfOrNull { find(it, matches) }
    }
}
