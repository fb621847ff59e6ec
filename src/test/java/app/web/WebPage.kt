package app.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.testing.AppDriver
import app.testing.ScreenText
import app.testing.Tap
import app.testing.bridge
import app.testing.page
import app.testing.webView

/**
 * What a web page does to the app under Robolectric, which renders no page and runs no JavaScript: the WebView that
 * the screen shows, the bridge object the app registered on it (window.appInterface), the requests the WebView would
 * hand to its client, and the texts of the app's windows.
 */
object WebPage {

    /** From the start, Home's content link "Responsible gaming" opens its page in the main screen's web tab. */
    fun openContentLink(driver: AppDriver): WebView {
        driver.launch()
        driver.waitFor("the content link", 60_000) { "Responsible gaming" in driver.screen() }
        Tap.text(driver.current!!, "Responsible gaming")
        return loaded(driver)
    }

    /** From the start, Home's "Register" opens the site's register page in the web view screen. */
    fun openRegister(driver: AppDriver): WebView {
        driver.launch()
        driver.waitFor("the register offer", 60_000) { "Register" in driver.screen() }
        Tap.text(driver.current!!, "Register")
        return loaded(driver)
    }

    /** The WebView on top, once it has loaded its page. */
    fun loaded(driver: AppDriver): WebView {
        driver.waitFor("the page") { driver.page() != null }
        return webView(driver.current!!)!!
    }

    /** The page calls window.appInterface.postMessage(name, json). */
    fun post(webView: WebView, name: String, json: String) = bridge(webView).postMessage(name, json)

    /** A request as the WebView hands it to its client. */
    fun request(url: String, headers: Map<String, String> = mapOf("Accept" to "text/html")) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = headers
    }

    /** Whether any of the app's windows shows [text]. */
    fun shows(text: String): Boolean = Tap.windows().any { text in ScreenText.of(it) }
}
