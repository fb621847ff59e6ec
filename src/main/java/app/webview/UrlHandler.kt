/*
 * Parses a URL string and emits it as a Load action without suspending. tryEmit drops the action
 * when the buffer is full.
 */
package app.webview

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow

class UrlHandler(private val events: MutableSharedFlow<WebViewAction>) : (String) -> Unit {

    override fun invoke(url: String) {
        events.tryEmit(value = WebViewAction.Load(uri = Uri.parse(url)))
    }
}
