package app.cache

import android.net.Uri
import app.config.BaseUrlConfig

/**
 * Builds the URLs of the app's web pages.
 */
object UrlUtils {

    /**
     * Returns [urlOrPath] as is when it is already an absolute URL, else the path put after the
     * base URL with exactly one slash between them, e.g. "de/payin" on "https://host/" gives
     * "https://host/de/payin".
     */
    fun toAbsoluteUrl(baseUrl: BaseUrlConfig, urlOrPath: String): String {
        if (Uri.parse(urlOrPath).scheme != null) return urlOrPath
        return baseUrl.baseUrl.trimEnd('/') + "/" + urlOrPath.trimStart('/')
    }

    /**
     * The contact-center page, where the user writes a new message to support: the mailbox's
     * new-ticket page on [baseUrl].
     */
    fun contactCenterUrl(baseUrl: BaseUrlConfig): String = toAbsoluteUrl(baseUrl, "mailbox/newticket")
}
