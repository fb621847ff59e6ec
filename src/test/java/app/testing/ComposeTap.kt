package app.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Taps Compose content as a finger would: the first text on screen that [matches] is found and its nearest
 * clickable element (the text itself or the row, button or card around it) is clicked.
 */
object ComposeTap {

    fun text(activity: Activity, matches: (String) -> Boolean) {
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it, matches) }
            ?: throw AssertionError("no text to tap on screen: ${ScreenText.of(activity)}")
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        val click = clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action
            ?: throw AssertionError("nothing clickable around the text ${node.config.getOrNull(SemanticsProperties.Text)}")
        click()
    }

    fun text(activity: Activity, text: String) = text(activity) { it == text }

    private fun roots(view: View): List<SemanticsNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(node: SemanticsNode, matches: (String) -> Boolean): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { matches(it.text) } == true) return node
        return node.children.firstNotNullOfOrNull { find(it, matches) }
    }
}
