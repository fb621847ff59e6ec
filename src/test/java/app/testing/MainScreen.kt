package app.testing

import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import app.webview.JsBridge
import com.belmenix.app.ui.activities.MainActivity
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app and waits for the main screen; each frame lays out what changed (the driver's choreographer is
 * paused, so frames come as its clock moves).
 */
fun AppDriver.launchMain(): MainActivity {
    Choreographer.getInstance().postFrameCallback(LayOutEachFrame(this))
    launch()
    waitFor("the main screen") { current is MainActivity }
    return current as MainActivity
}

/** The URL that the web view on the current screen loaded last. */
fun AppDriver.page(): String? = webView()?.let { shadowOf(it).lastLoadedUrl }

/** The JavaScript bridge of the web view on the current screen, called as a page calls it. */
fun AppDriver.bridge(): JsBridge = shadowOf(webView()).getJavascriptInterface("appInterface") as JsBridge

private fun AppDriver.webView(): WebView? = current?.window?.decorView?.let(::webView)

private fun webView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
    else -> null
}

/**
 * Lays out Compose content each frame, as a device's draw pass does (Compose measures changed content when it draws,
 * and Robolectric draws nothing).
 */
private class LayOutEachFrame(private val driver: AppDriver) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        driver.current?.window?.decorView?.let(::layOut)
        Choreographer.getInstance().postFrameCallback(this)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }
}
