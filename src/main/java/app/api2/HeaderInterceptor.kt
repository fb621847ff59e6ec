/*
 * Rewrites every outgoing request so that each configured header carries exactly the configured
 * value, then passes it down the chain.
 */
package app.api2

import app.logging.AppLog
import com.belmenix.app.entities.domain.base.IwHttpHeaderConfiguration
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class HeaderInterceptor(private val headerConfiguration: IwHttpHeaderConfiguration): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val originalRequest: Request = realInterceptorChain.request()
        AppLog.logger.info("Intercept: ${originalRequest.url} - ${originalRequest.method}")

        val newRequest = originalRequest.newBuilder()

        headerConfiguration.headers.entries.forEach { (key, value) ->
            // Always remove first, then add
            AppLog.logger.info("Intercept: Add Header $key: $value")
            // Removing first drops all existing values for the name. addHeader alone would append,
            // so an existing Accept: text/html plus a configured application/json would send both.
            newRequest.removeHeader(key)
            newRequest.addHeader(key, value)
        }

        return realInterceptorChain.proceed(newRequest.build())
    }
}
