package app.web

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.webview.JsBridge
import org.robolectric.Shadows.shadowOf

/**
 * What a web page does to the app under Robolectric, which renders no page and runs no JavaScript: the WebView that
 * the screen shows, the bridge object the app registered on it (window.appInterface), the requests the WebView would
 * hand to its client, and taps on the screen's Compose content.
 */
object WebPage {

    fun webView(activity: Activity): WebView? = find(activity.window.decorView)

    private fun find(view: View): WebView? = when {
        view is WebView -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /** The page calls window.appInterface.postMessage(name, json). */
    fun post(webView: WebView, name: String, json: String) =
        (shadowOf(webView).getJavascriptInterface("appInterface") as JsBridge).postMessage(name, json)

    /** A request as the WebView hands it to its client. */
    fun request(url: String, headers: Map<String, String> = mapOf("Accept" to "text/html")) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }

    /** Taps the Compose node showing [text]; false when the screen shows none. */
    fun click(activity: Activity, text: String): Boolean = clickables(activity.window.decorView)
        .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: false

    /** The tappable Compose nodes on screen, top to bottom. */
    fun clickables(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap { collect(it) }
}
