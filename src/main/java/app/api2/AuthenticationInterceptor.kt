/*
 * Recovers from 401 responses on calls to the configured API host; other hosts, and plain HTTP
 * when the base is HTTPS, pass through. Under one lock, a SessionLimitExceeded reason updates the
 * repository and returns the 401. Otherwise, if a session is stored, reLogin posts the username
 * and session token to the culture's logon endpoint. A 2xx login leads to retryWithSession, which
 * resets the session, switches the Braze user and replays the original request on the same chain.
 * Any other outcome returns the original 401.
 */
package app.api2

import android.content.Context
import app.data.repository.SessionRepository
import app.logging.AppLog
import app.models.LanguageState
import app.util.JsonUtils
import com.braze.Braze
import com.belmenix.app.entities.domain.ErrorResponse
import com.belmenix.app.entities.domain.Login
import com.belmenix.app.entities.dto.LoginResponseDto
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AuthenticationInterceptor(
    val client: OkHttpClient,
    private val cultureProvider: LanguageState,
    val config: HttpUrl,
    private val context: Context
) : Interceptor, KoinComponent {

    /**
     * Resolved from Koin on first use, not at construction; SYNCHRONIZED makes concurrent first
     * calls share one instance.
     */
    private val authService: Lazy<SessionRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SessionRepository>() }

    /**
     * Monitor for the 401 block, so only one thread at a time runs the session-limit handling or a
     * re-login.
     */
    private val lock: Any = Any()

    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val originalRequest = realInterceptorChain.request()
        val hostIsHost = config.host == originalRequest.url.host
        val validScheme = if (config.isHttps) originalRequest.url.isHttps else true

        if (!hostIsHost || !validScheme) {
            return realInterceptorChain.proceed(originalRequest)
        }

        var response = realInterceptorChain.proceed(originalRequest)
        AppLog.logger.debug("Intercepted originalRequest URL: ${originalRequest.url} $response")

        if (response.code == 401) {
            synchronized(lock) {
                AppLog.logger.debug("Original request failed with 401 (${originalRequest.url})")
                val errorCode = response.header("x-iw-unauthorizedreason")
                if (errorCode == "SessionLimitExceeded") {
                    AppLog.logger.debug("Skipped re-login - SessionLimitExceeded")
                    // Blocks the calling network thread until both repository calls finish, and
                    // the lock stays held meanwhile.
                    runBlocking {
                        authService.value.updateRememberMe(true)
                        // peekBody copies the body without consuming it, so the caller can still
                        // read the 401 that is returned below.
                        val errorBody: String? = response.peekBody(Long.MAX_VALUE).string()
                        val errorResponse: ErrorResponse? = JsonUtils.fromJson<ErrorResponse>(errorBody)
                        authService.value.requestPasswordReset(errorResponse?.errorMessage)
                    }
                    AppLog.logger.debug("Logged out returning $response")
                    return response
                } else if (authService.value.hasSession()) {
                    AppLog.logger.debug("Login Data present. Try relogin")
                    response = reLogin(originalRequest, response, chain)
                } else {
                    AppLog.logger.debug("No relogin possible. No relogin Data stored")
                }
            }
        } else {
            AppLog.logger.info("Authorized request success (${originalRequest.url})")
        }
        return response
    }

    private fun reLogin(originalRequest: Request, response: Response, chain: RealInterceptorChain): Response {
        val mediaType = "application/json".toMediaType()
        val login = authService.value.getUsername()
        val password = authService.value.getSessionToken()

        // With no stored username or token, no login call is made and the 401 is returned.
        val reLoginResponse: Response? = if (login != null && password != null) {
            val loginString = JsonUtils.toJson(Login(login, password)) ?: ""
            val body = loginString.toRequestBody(mediaType)
            // For a base printing as <root>/ and culture de-DE, replacing "/{culture}" gives
            // <root>/de-DE/account/logon, because the base's trailing slash stays.
            val requestLogin = Request.Builder()
                .url(
                    "$config/{culture}/account/logon".replace(
                        "/{culture}",
                        cultureProvider.selectedCultureName
                    )
                )
                .addHeader("Accept", "application/json")
                .method("POST", body)
                .build()

            client.newCall(requestLogin)
                .execute()
        } else {
            null
        }

        return reLoginResponse?.let {
            val tryAgain: Int = reLoginResponse.code
            AppLog.logger.debug("ReLoginRespone code: $tryAgain")
            // Groups codes by hundreds, so 201 takes the success branch and 403 only logs. Every
            // non-2xx code closes the login response and returns the original 401.
            when (tryAgain / 100) {
                2 -> {
                    val buffer: Buffer = Buffer()
                    reLoginResponse.body?.source()?.readAll(buffer)
                    val responseString = buffer.readUtf8()
                    val loginResponse: LoginResponseDto? = JsonUtils.fromJson(responseString)

                    try {
                        // The 401 is closed before the chain proceeds again. If closing or the
                        // first replay throws IllegalStateException, the trace is printed and the
                        // replay is tried once more; a second failure propagates.
                        response.close()
                        return retryWithSession(loginResponse, originalRequest, chain)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        return retryWithSession(loginResponse, originalRequest, chain)
                    }
                }

                4 -> AppLog.logger.debug("Relogin Failed")
                else -> Unit
            }
            reLoginResponse.close()
            response
        } ?: response
    }

    private fun retryWithSession(
        loginData: LoginResponseDto?,
        originalRequest: Request,
        chain: RealInterceptorChain
    ): Response {
        AppLog.logger.debug("Relogin Success, update session")
        authService.value.resetSession()

        // Null when the login body did not map to data with a customer id; the Braze user is then
        // left unchanged.
        val customerId: Int? = loginData?.run { accountData?.customerId }
        customerId?.also {
            // Set new braze user
            AppLog.logger.debug("Set Braze customerId: $customerId")
            Braze.getInstance(context).changeUser(it.toString())
        }

        return chain.proceed(originalRequest)
    }
}
