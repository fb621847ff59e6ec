package app.web

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.AppDriver
import app.webview.JsBridge
import org.robolectric.Shadows.shadowOf

/**
 * What a web page does to the app under Robolectric, which renders no page and runs no JavaScript: the WebView that
 * the screen shows, the bridge object the app registered on it (window.appInterface), the requests the WebView would
 * hand to its client, and taps on the screen's Compose content.
 */
object WebPage {

    /** From the start, Home's content link "Responsible gaming" opens its page in the main screen's web tab. */
    fun openContentLink(driver: AppDriver): WebView {
        driver.launch()
        driver.waitFor("the content link", 60_000) { "Responsible gaming" in driver.screen() }
        click("Responsible gaming")
        return loaded(driver)
    }

    /** From the start, Home's "Register" opens the site's register page in the web view screen. */
    fun openRegister(driver: AppDriver): WebView {
        driver.launch()
        driver.waitFor("the register offer", 60_000) { "Register" in driver.screen() }
        click("Register")
        return loaded(driver)
    }

    /** The WebView on top, once it has loaded its page. */
    fun loaded(driver: AppDriver): WebView {
        driver.waitFor("the page") { driver.current?.let { webView(it) }?.let { shadowOf(it).lastLoadedUrl } != null }
        return webView(driver.current!!)!!
    }

    fun webView(activity: Activity): WebView? = webView(activity.window.decorView)

    fun webView(view: View): WebView? = when {
        view is WebView -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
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

    /** Taps the Compose node showing [text] in the top-most window that shows it; false when none does. */
    fun click(text: String): Boolean = windows().firstNotNullOfOrNull { window ->
        nodes(window).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && (shows(node, text) || node.children.any { shows(it, text) })
        }
    }?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: false

    /** Whether any of the app's windows shows [text]. */
    fun shows(text: String): Boolean = windows().any { window -> nodes(window).any { shows(it, text) } }

    /** The app's windows, top-most first: activities, dialogs, sheets. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.asReversed()

    private fun shows(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /** The tappable Compose nodes on screen, top to bottom. */
    fun clickables(view: View): List<SemanticsNode> = nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
