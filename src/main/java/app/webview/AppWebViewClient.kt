/*
 * Runs WebView page loading through the app: it reports page start and finish, navigation state,
 * URL and title as WebViewAction events on a shared flow, and answers HTTP auth challenges for the
 * base host with stored credentials. shouldInterceptRequest picks which requests are fetched again
 * with OkHttp through fetchInterceptedResponse, which builds the call with buildRequest, reads the
 * content type and emits a login event on 401. shouldOverrideUrlLoading sends some schemes and PDF
 * links to the browser and app-scheme links to deep-link handling. Koin dependencies are resolved
 * lazily, except the auth header, which is read when the client is constructed.
 */
package app.webview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belmenix.app.entities.domain.BasicAuthHeader
import com.belmenix.app.entities.domain.base.IwHttpHeaderConfiguration
import app.data.repository.PreferencesStore
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.logging.AppLog
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class AppWebViewClient : WebViewClient(), KoinComponent {
    private val baseUrlConfig: Lazy<HttpUrl> =
        lazy { get<HttpUrl>(named("baseUrl")) }
    private val headerConfig: Lazy<IwHttpHeaderConfiguration> =
        lazy { get<IwHttpHeaderConfiguration>() }
    private val settings: Lazy<PreferencesStore> =
        lazy { get<PreferencesStore>() }
    private val httpClient: Lazy<OkHttpClient> =
        lazy { get<OkHttpClient>(named("httpClient")) }


    /**
     * Evaluated during construction, so it resolves the settings store right away instead of on
     * first use like the other lazy dependencies.
     */
    private val basicAuthHeader: BasicAuthHeader = settings.value.getAuthHeader()

    /**
     * With replay 0, a collector sees only events emitted after it subscribes. With no collector,
     * tryEmit drops the event. When the 10 extra slots are full, tryEmit returns false and the
     * event is lost, because SUSPEND only blocks suspending emit calls.
     */
    private val eventChannel = MutableSharedFlow<WebViewAction>(
        replay = 0, onBufferOverflow = BufferOverflow.SUSPEND, extraBufferCapacity = 10
    )
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Map lookup is case-sensitive, so only these two spellings of the header name are recognised.
     */
    private fun isAjaxRequest(headers: Map<String, String>): Boolean {
        return headers.getOrElse("X-Requested-With") {
            null
        } == "XMLHttpRequest"
                || headers.getOrElse("x-requested-with") { null } == "XMLHttpRequest"
    }

    /**
     * For "Content-Type: text/html; charset=UTF-8", this gives "text/html" and "UTF-8". A value
     * with more than one ";" part yields a null encoding.
     */
    private fun parseContentTypeAndEncoding(response: Response): Pair<String?, String?> {
        val contentType = response.headers
            .find {
                it.first.lowercase().startsWith("content-type")
            }?.second?.split(";")
        val mimeType = contentType?.get(0)
        // Only a value with exactly two ";" parts yields an encoding: " charset=UTF-8" is split on
        // "=" and gives "UTF-8", and a part without "=" gives null.
        val encoding = if (contentType != null && contentType.size == 2) {
            contentType[1].split("=").getOrNull(1)
        } else null

        AppLog.debug("Extracted mimetype/encoding: $mimeType/$encoding")
        return mimeType to encoding
    }


    /**
     * The body is always null, so OkHttp rejects methods that need one. This call sits inside the
     * caller's try, so such a request ends as a null response.
     */
    private fun buildRequest(request: WebResourceRequest) = Request.Builder().apply {
        url(request.url.toString())
        method(request.method, null)
        for ((header, value) in request.requestHeaders) {
            addHeader(header, value)
        }
        // The headers from the page are copied first, so the configured values can then replace
        // any header of the same name.
        if (request.url.isBaseUrl) {
            // configured headers replace any header of the same name sent by the page
            for ((header, value) in headerConfig.value.headers) {
                removeHeader(header)
                addHeader(header, value)
            }
        }
    }.build()


    private fun fetchInterceptedResponse(request: WebResourceRequest): WebResourceResponse? {
        AppLog.debug("interceptRequest: ${request.url} - ${request.method}")

        // If the request cannot be built or executed, null is returned and the WebView loads the
        // resource itself.
        val (response, contentInfo) = try {
            val response = httpClient.value.newCall(buildRequest(request)).execute()
            response to parseContentTypeAndEncoding(response)
        } catch (e: Exception) {
            AppLog.error("Exception: ${e.message}")
            return null
        }
        val (mimeType, encoding) = contentInfo


        val errorCode = response.code
        return try {
            val body = response.body
            // A successful body is handed to the WebView as a stream, unread.
            if (response.isSuccessful) {
                WebResourceResponse(
                    mimeType,
                    encoding,
                    body?.byteStream()
                )
            } else {
                // An error body can be consumed only once, so it is read fully into bytes, and the
                // bytes are used both for the log and for the page shown.
                val errorBytes = body?.bytes()
                AppLog.error(
                    "WebView response is error:\n" +
                            "\terrorCode $errorCode\n" +
                            "\terrorMessage: ${response.message}" +
                            "\tbody: ${errorBytes?.decodeToString()}"
                )
                // A 401 still returns the error response to the WebView. The event only asks
                // observers to show the login screen.
                if (errorCode == 401) {
                    eventChannel.tryEmit(
                        WebViewAction.ShowLoginRequiredScreen
                    )
                }
                WebResourceResponse(
                    mimeType,
                    encoding,
                    errorBytes?.inputStream()
                )
            }
        } catch (e: Exception) {
            AppLog.error("Exception: ${e.message}")
            null
        }
    }

    /**
     * Plain prefix test on the full URL string against the configured base URL, including its
     * scheme and path.
     */
    private val Uri.isBaseUrl: Boolean
        get() = this.toString().startsWith(
            baseUrlConfig.value.toString()
        )

    /**
     * Finishing emits, in order: hide the loader, navigation state with the first flag true, the
     * loaded URL, and the title, or "" when the page has none.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        eventChannel.tryEmit(
            WebViewAction.UpdateLoadingIndicatorVisibility(false)
        )
        eventChannel.tryEmit(
            WebViewAction.UpdateNavButtonsState(
                true,
                view.canGoForward(),
                view.canGoBack()
            )
        )
        eventChannel.tryEmit(WebViewAction.UrlLoaded(url))
        eventChannel.tryEmit(WebViewAction.UpdateWebViewTitle(view.title ?: ""))
    }


    /**
     * Both parameters may be null here, so the navigation flags default to false.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        AppLog.debug("onPageStarted: $url")
        eventChannel.tryEmit(
            WebViewAction.UpdateLoadingIndicatorVisibility(true)
        )
        eventChannel.tryEmit(
            WebViewAction.UpdateNavButtonsState(
                false,
                view?.canGoForward() ?: false,
                view?.canGoBack() ?: false
            )
        )
    }


    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        // Stored credentials are used only when they are active and the host equals the base host,
        // ignoring case. Every other challenge gets the default WebViewClient handling.
        if (basicAuthHeader.active && host.equals(baseUrlConfig.value.host, ignoreCase = true)) {
            handler.proceed(basicAuthHeader.user, basicAuthHeader.pw)
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        AppLog.debug("shouldInterceptRequest: ${request.url}")
        // With notifications disabled, any URL containing one of these extensions anywhere is left
        // to the WebView. The test is a substring match, so ".../data.json" also matches ".js".
        if (!settings.value.isNotificationsEnabled()
            && request.url.toString().run {
                contains(".jpg", true) ||
                        contains(".svg", true) ||
                        contains(".gif", true) ||
                        contains(".png", true) ||
                        contains(".ico", true) ||
                        contains(".woff2", true) ||
                        contains(".css", true) ||
                        contains(".js", true) ||
                        contains(".mp4", true)
            }
        ) {
            return null
        }
        // AJAX calls to other hosts are left to the WebView. AJAX calls to the base URL go on to
        // the check below.
        if (isAjaxRequest(request.requestHeaders)) {
            if (!request.url.isBaseUrl) {
                return null
            }
        }

        // POST and PUT are excluded because WebResourceRequest gives no request body, and
        // buildRequest sends none. Only base-URL requests that are not on the app scheme are
        // fetched again.
        if (
            (request.method != "POST" && request.method != "PUT")
            && (request.url.scheme != "belmenix")
            && request.url.isBaseUrl
        ) {
            return fetchInterceptedResponse(request)
        }

        return null
    }


    /**
     * Give application a chance to handle the url itself
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        AppLog.debug("shouldOverrideUrlLoading: ${request.url}")
        // The scheme comparison is exact, so "TEL" would not match.
        val schemeOverrides = listOf("tel", "telprompt", "sms", "mailto")
        request.url?.let { url ->
            if (schemeOverrides.contains(url.scheme) || url.toString().contains("/pdf?")) {
                eventChannel.tryEmit(
                    WebViewAction.OpenBrowser(url)
                )
            } else if (url.scheme == "belmenix") {
                eventChannel.tryEmit(
                    WebViewAction.HandleDeeplink(url)
                )
            } else {
                return super.shouldOverrideUrlLoading(view, request)
            }
        } ?: return super.shouldOverrideUrlLoading(view, request)
        // Returning true stops the WebView from loading the URL, because the emitted event leaves
        // its handling to observers.
        return true
    }
}
