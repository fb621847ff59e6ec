package app.webview

import android.webkit.ValueCallback
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands the result of an evaluated script on as OnEvalJsResult; a null result is sent as an empty
 * string. tryEmit never suspends, so the result is dropped when the buffer is full.
 */
class EvalResultCallback(private val customEvents: MutableSharedFlow<WebViewAction>) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        customEvents.tryEmit(WebViewAction.OnEvalJsResult(value.orEmpty()))
    }
}
