package app.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/**
 * What a finger does on the Compose content of an activity's screen: taps the control that shows a text, types into
 * the field labelled with a text.
 */
object Touch {

    fun tap(activity: Activity, text: String) {
        val node = control(activity, text) { SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun type(activity: Activity, label: String, value: String) {
        val node = control(activity, label) { SemanticsActions.SetText in it.config }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** Whether the control that shows [text] can be used. */
    fun enabled(activity: Activity, text: String): Boolean =
        SemanticsProperties.Disabled !in control(activity, text) { SemanticsActions.OnClick in it.config }.config

    private fun control(activity: Activity, text: String, kind: (SemanticsNode) -> Boolean): SemanticsNode =
        roots(activity.window.decorView).flatMap { all(it) }.lastOrNull { kind(it) && text in texts(it) }
            ?: throw AssertionError("no control with \"$text\" on the screen")

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }
}
