package cache

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the session cookies of the API client in the WebView's cookie store, so web pages and
 * API calls share one session. Clearing it logs both out locally.
 */
class SessionCache(private val cookieManager: CookieManager) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookieManager.setCookie(url.toString(), it.toString()) }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val header = cookieManager.getCookie(url.toString()) ?: return emptyList()
        return header.split(";").mapNotNull { Cookie.parse(url, it.trim()) }
    }

    /**
     * Removes every stored cookie.
     */
    fun clear() {
        cookieManager.removeAllCookies(null)
    }

    /**
     * Writes the cookie store to disk.
     */
    fun flush() {
        cookieManager.flush()
    }
}
