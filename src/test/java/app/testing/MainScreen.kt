package app.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.webview.JsBridge
import com.belmenix.app.ui.activities.MainActivity
import org.robolectric.Shadows.shadowOf

/** Starts the app and waits for the main screen. */
fun AppDriver.launchMain(): MainActivity {
    launch()
    waitFor("the main screen") { current is MainActivity }
    return current as MainActivity
}

/** The URL that the web view on the current screen loaded last. */
fun AppDriver.page(): String? = current?.let(::webView)?.let { shadowOf(it).lastLoadedUrl }

/** The JavaScript bridge of the web view on the current screen, called as a page calls it. */
fun AppDriver.bridge(): JsBridge = bridge(current?.let(::webView))

/** The JavaScript bridge the app registered on [webView], called as its page calls it. */
fun bridge(webView: WebView?): JsBridge = shadowOf(webView).getJavascriptInterface("appInterface") as JsBridge

/** The web view that [activity] shows, if any. */
fun webView(activity: Activity): WebView? = webView(activity.window.decorView)

private fun webView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
    else -> null
}
