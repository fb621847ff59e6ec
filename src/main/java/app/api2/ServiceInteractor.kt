/*
 * Runs API requests through a caller-supplied lambda and turns each outcome into a Resource: a
 * Success, or an Error built from the HTTP status or from a thrown exception. apiCall is the
 * single entry point. When given a CacheKey it first looks in the shared concurrent cache and
 * stores only successful results there. This class never removes cache entries, so a cached key
 * keeps returning its first success.
 */
package app.api2

import app.api.ApiService
import app.config.BaseUrlConfig
import com.belmenix.app.entities.domain.ErrorResponse
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import app.logging.AppLog
import app.models.LanguageState
import app.data.repository.PreferencesStore
import retrofit2.HttpException
import retrofit2.Response
import app.util.JsonUtils
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

class ServiceInteractor(
    val client: ApiService,
    val config: BaseUrlConfig,
    val environment: LanguageState,
    val initializer: PreferencesStore
) {

    /**
     * Data-class equality compares the string, so every CacheKey() made with the default value
     * shares one cache entry.
     */
    data class CacheKey(private val key: String = "AppConfig")

    /**
     * Holds Success values of any payload type, and apiCall casts them back unchecked on a hit.
     */
    val cache: ConcurrentHashMap<CacheKey, Resource.Success<*>> = ConcurrentHashMap()

    private fun toErrorResource(response: Response<*>): Resource.Error {
        val error = response.errorBody()
        val code = response.code()

        /**
         * For example, a 401 or 403 becomes Http(code) with the parsed ErrorResponse and raw body
         * attached, while a 500 becomes Default carrying only the code.
         */
        return when (code) {
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                val errorResponse = JsonUtils.fromJson(
                    ErrorResponse::class.java,
                    error?.string()
                )
                Resource.Error(
                    errorType = ErrorType.Http(code),
                    rawErrorBody = error,
                    errorCode = code,
                    errorResponse = errorResponse
                )
            }

            else -> Resource.Error(errorType = ErrorType.Default, errorCode = code)
        }
    }

    suspend fun <T> apiCall(
        key: CacheKey? = null,
        request: suspend (ApiService, String) -> Response<T>
    ): Resource<T> {
        return try {
            // On a hit the request lambda is never invoked, so no network call is made.
            if (key != null && cache.containsKey(key)) {
                @Suppress("UNCHECKED_CAST")
                (cache.get(key) as Resource<T>)
            } else {
                // The request lambda receives the API and the selected culture name.
                val response = request.invoke(client, environment.selectedCultureName)
                if (response.isSuccessful) {
                    // A successful response with a null body throws here and ends up in the catch
                    // below as a Default error.
                    Resource.Success(response.body()!!).also { result ->
                        if (key != null) {
                            // Errors are not cached, so a failed key is requested again on the
                            // next call.
                            cache[key] = result
                        }
                    }
                } else {
                    AppLog.error("Api request failed: errorCode ${response.code()}")
                    toErrorResource(response)
                }
            }
        } catch (ex: Exception) {
            // Coroutine cancellation is rethrown so the cancelled caller stops.
            if (ex is CancellationException) throw ex
            // For example, an HttpException with code 404 maps to Http(404), a socket timeout maps
            // to Timeout, and anything else maps to Default.
            val errorType = when (ex) {
                is HttpException -> ErrorType.Http(ex.code())
                is SocketTimeoutException -> ErrorType.Timeout
                else -> ErrorType.Default
            }
            Resource.Error(errorType = errorType, rawErrorMessage = ex.message)
        }
    }

    fun getEnvironmentName(): String {
        return environment.selectedCultureName
    }
}
