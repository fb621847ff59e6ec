/*
 * Passes each request on unchanged. When the response header X-IW-ShowProductChanged is exactly
 * "1", it sets the holder's isLoading flow to true; this class never resets it.
 */
package app.api2

import app.models.LoadingStateHolder
import kotlinx.coroutines.flow.update
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ProductChangeInterceptor(val productChangedState : LoadingStateHolder):Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val response: Response = realInterceptorChain.proceed(realInterceptorChain.request())
        if (response.header("X-IW-ShowProductChanged") == "1") {
            productChangedState.isLoading.update { true }
        }
        return response
    }
}
