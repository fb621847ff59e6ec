/*
 * Web view screen events, sealed under AppEvent. They cover loading a Uri, receiving new fragment
 * arguments, the screen resuming, forwarding a WebViewAction and running JavaScript, and each
 * gives a short log label.
 */
package app.event

import android.net.Uri
import app.webview.WebViewAction
import com.belmenix.app.ui.fragments.ComposeWebFragment

sealed class WebEvent2 : AppEvent() {
    data class LoadUri(val uri: Uri) : WebEvent2() {
        override fun toString(): String {
            return "Load(uri=$uri)"
        }
    }

    data class NewWebArguments(val args: ComposeWebFragment.WebViewArguments) : WebEvent2() {
        override fun toString(): String {
            return "OnNewWebArguments(args=$args)"
        }
    }

    data object ScreenResume : WebEvent2() {
        override fun toString(): String {
            return "OnScreenResume"
        }
    }

    data class WebAction(val action: WebViewAction) : WebEvent2() {
        override fun toString(): String {
            return "OnWebAction(action=$action)"
        }
    }

    /**
     * The default script is an immediately invoked function. It returns an object whose
     * exitGameDefined flag is true only when App.exitGame is a function.
     */
    data class CallJs(
        val js: String = "(function(){let result = typeof App.exitGame === \"function\"; return {exitGameDefined: result}})()"
    ) : WebEvent2() {
        override fun toString(): String {
            return "CallJS(js=$js)"
        }
    }
}
