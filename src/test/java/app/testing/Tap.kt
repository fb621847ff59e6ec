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
import androidx.compose.ui.text.AnnotatedString

/**
 * Taps what a person taps: the first clickable element that shows a text, a view or an element of Compose content.
 */
object Tap {

    fun on(activity: Activity, text: String) = on(activity.window.decorView, text)

    fun on(root: View, text: String) {
        check(tap(root, text)) { "nothing to tap shows \"$text\" on: ${ScreenText.of(root)}" }
    }

    /** Taps the first switch of the activity's Compose content, or the first one after the text [after]. */
    fun switch(activity: Activity, after: String? = null) {
        var seen = after == null
        check(compose(activity.window.decorView) { node ->
            if (after != null && shows(node, after)) seen = true
            seen && node.config.contains(SemanticsProperties.ToggleableState) && click(node)
        }) { "no switch after \"$after\" on: ${ScreenText.of(activity)}" }
    }

    /** Types [text] into the text field labelled [label], in place of what it holds. */
    fun type(activity: Activity, label: String, text: String) = check(compose(activity.window.decorView) { node ->
        node.config.contains(SemanticsProperties.EditableText) && shows(node, label) &&
            node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }) { "no field \"$label\" on: ${ScreenText.of(activity)}" }

    /** Whether the element that shows [text] can be tapped now. */
    fun enabled(activity: Activity, text: String): Boolean {
        var enabled = false
        compose(activity.window.decorView) { node ->
            (node.config.contains(SemanticsActions.OnClick) && shows(node, text))
                .also { if (it) enabled = !node.config.contains(SemanticsProperties.Disabled) }
        }
        return enabled
    }

    private fun tap(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        return when {
            view is ViewRootForTest -> compose(view) { shows(it, text) && click(it) }
            view is TextView && view.text?.toString() == text && view.isClickable -> view.performClick()
            view is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
            else -> false
        }
    }

    /** Runs [act] on the Compose elements under [view], top to bottom, until it answers true. */
    private fun compose(view: View, act: (SemanticsNode) -> Boolean): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is ViewRootForTest -> walk(view.semanticsOwner.rootSemanticsNode, act)
        view is ViewGroup -> (0 until view.childCount).any { compose(view.getChildAt(it), act) }
        else -> false
    }

    private fun walk(node: SemanticsNode, act: (SemanticsNode) -> Boolean): Boolean =
        act(node) || node.children.any { walk(it, act) }

    private fun shows(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun click(node: SemanticsNode) = !node.config.contains(SemanticsProperties.Disabled) &&
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
}
