/*
 * Chrome client that turns link targets into WebViewAction events on a shared flow and bridges
 * file-input requests to an activity-result launcher. URLs are classified by whether they start
 * with the Koin-injected base URL, and collectors of eventFlow act on them. When a new window
 * opens, the focused link is routed directly; if no link is found, a popup WebView is supplied
 * that routes its own navigations back here. fileChooserLauncher must be assigned before the page
 * asks for a file, otherwise the default behaviour applies. filePathCallback holds the pending
 * page callback for whoever handles the launcher result.
 */
package app.webview

import android.net.Uri
import android.os.Message
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import app.config.BaseUrlConfig
import app.logging.AppLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class WebChromeClientImpl: WebChromeClient(), KoinComponent {

    private val baseUrlConfig: BaseUrlConfig by inject(named("baseUrl"))

    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val defaultAcceptExtensions = arrayOf(".jpeg", ".jpg", ".png", ".pdf")
    var fileChooserLauncher: ManagedActivityResultLauncher<Array<String>, List<Uri>>? = null

    fun routeUrl(href: String) {
        // This is a plain string prefix test. A link under the base URL becomes OpenWebView, and
        // anything else, including another scheme or host, becomes OpenBrowser.
        val action = if (!href.startsWith(baseUrlConfig.baseUrl)) {
            WebViewAction.OpenBrowser(
                uri = Uri.parse(href)
            )
        } else {
            WebViewAction.OpenWebView(
                uri = Uri.parse(href)
            )
        }
        // tryEmit never suspends. With no collectors the action is simply discarded, since replay
        // is zero. If collectors are slow and all ten extra buffer slots are full, the action is
        // dropped.
        eventChannel.tryEmit(action)
    }

    /**
     * Returns a de-duplicated MIME list in input order; it can be empty if nothing is recognised.
     * For example, the defaults ".jpeg", ".jpg", ".png", ".pdf" give image/jpeg once, then
     * image/png and application/pdf.
     */
    private fun toMimeTypes(acceptTypes: Array<String>): Array<String> {
        val map = ArrayList<String>()
        // Use the first element if it's actually a comma-separated list
        val toSplit: List<String> =  if (acceptTypes.size == 1 && acceptTypes[0].contains(",")) {
            acceptTypes[0].split(",")
        } else acceptTypes.toList()
        val webkitMime = MimeTypeMap.getSingleton()

        toSplit.forEach {
            // entries starting with "." are extensions, everything else is treated as a mime type
            val normalized = if (it.trim().startsWith(".")) {
                // Drops the leading dot before the lookup, because MimeTypeMap expects a bare
                // extension.
                val extension = it.trim().substring(1)
                webkitMime.getMimeTypeFromExtension(extension)
            } else {
                val mimeType = it.trim()
                if (webkitMime.getExtensionFromMimeType(mimeType) != null) {
                    mimeType
                } else null
            }
            if (normalized != null && !map.contains(normalized)) map.add(normalized)
        }
        return map.toTypedArray()
    }

    /**
     * Declared after routeUrl in the source. This is harmless, because properties are initialised
     * at construction, before any method can run.
     */
    private val eventChannel =
        MutableSharedFlow<WebViewAction>(0, 10, BufferOverflow.SUSPEND)

    val eventFlow = eventChannel.asSharedFlow()

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // requestFocusNodeHref fills this message's data with the focused link under the key
        // "url"; the value is null when no link is focused.
        val href: Message = view.handler.obtainMessage()
        view.requestFocusNodeHref(href)
        val url: String? = href.data?.getString("url")
        AppLog.log("onCreateWindow target=_blank href: $url")

        // with a known href the url is routed and no new window is created
        return if (url != null) {
            routeUrl(url)
            // false tells WebView that no window was created, because the URL has already been
            // routed.
            false
        } else {
            // no href available: hand a new web view back through the transport
            val newWebView = WebView(view.context)
            newWebView.settings.javaScriptEnabled = true
            newWebView.settings.domStorageEnabled = true
            // Each navigation in the popup is cancelled and sent back to routeUrl on this same
            // client.
            newWebView.webViewClient = UrlOverrideClient(this)
            val webViewTransport = resultMsg?.obj
            when(webViewTransport){
                is WebView.WebViewTransport -> {
                    webViewTransport.webView = newWebView
                }
                else -> {}
            }

            // Delivering the message with the transport set tells WebView to load the popup
            // content into newWebView.
            resultMsg?.sendToTarget()
            true
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {

        AppLog.log("show file chooser $fileChooserParams")
        val fileChooserLauncher = fileChooserLauncher
        // If any of the three is missing, the super implementation is used, which returns false,
        // so no chooser is shown.
        return if (filePathCallback == null || fileChooserParams == null || fileChooserLauncher == null) {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        } else {
            // Stored in the public field so the launcher's result can later be delivered to the
            // page.
            this.filePathCallback = filePathCallback
            AppLog.log(
                "Accepted Types From file chooser web callback: ${
                    fileChooserParams.acceptTypes.joinToString(
                        transform = NonNullStringMapper
                    )
                }"
            )
            // Only the first accept type is tested. For example, ["", "image/png"] falls back to
            // the default extensions, while ["image/png", ""] is converted as given.
            val mime =
                // fall back to the default extensions when no accept types are given or the first one is blank
                if (fileChooserParams.acceptTypes.isNotEmpty() && fileChooserParams.acceptTypes.first()
                        .isNotBlank()
                ) {
                    toMimeTypes(fileChooserParams.acceptTypes)
                } else {
                    AppLog.log(
                        "Accepted Types From file chooser web callback is empty or just empty string \"\", maybe bug on backend, use default Mime types ${
                            defaultAcceptExtensions.joinToString(
                                transform = StringIdentityMapper
                            )
                        }"
                    )
                    toMimeTypes(defaultAcceptExtensions)
                }
            // Launches with the converted MIME array. This can be empty when none of the accept
            // types is recognised.
            fileChooserLauncher.launch(mime)
            return true
        }
    }
}
