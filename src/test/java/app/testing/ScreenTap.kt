package app.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Taps what a person taps on an activity's screen: the clickable element around a text (a Compose node's click
 * action, or a clickable view).
 */
object ScreenTap {

    /** Taps the clickable element around the first text equal to [text], top to bottom. */
    fun text(activity: Activity, text: String) {
        val taps = mutableListOf<() -> Unit>()
        collect(activity.window.decorView, taps, text)
        checkNotNull(taps.firstOrNull()) { "no clickable \"$text\" on ${ScreenText.of(activity)}" }()
    }

    /** Taps the last clickable element of the activity's Compose content, e.g. the end of a list. */
    fun last(activity: Activity) {
        val taps = mutableListOf<() -> Unit>()
        collect(activity.window.decorView, taps, null)
        taps.last()()
    }

    private fun collect(view: View, out: MutableList<() -> Unit>, text: String?) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, out, text)
            is TextView -> if (text != null && view.text.toString() == text) {
                var clickable: View? = view
                while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
                clickable?.let { out += { it.performClick() } }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out, text)
    }

    /** A node showing [text] adds its nearest clickable node; with no text, every clickable node is added. */
    private fun collect(node: SemanticsNode, out: MutableList<() -> Unit>, text: String?) {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        if (text != null && text in texts) {
            var clickable: SemanticsNode? = node
            while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
            clickable?.let { out += { it.config[SemanticsActions.OnClick].action!!() } }
        } else if (text == null && SemanticsActions.OnClick in node.config) {
            out += { node.config[SemanticsActions.OnClick].action!!() }
        }
        node.children.forEach { collect(it, out, text) }
    }
}
