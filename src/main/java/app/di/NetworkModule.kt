package app.di

import app.api.ApiService
import app.api2.AuthenticationInterceptor
import app.api2.HeaderInterceptor
import app.api2.ProductChangeInterceptor
import app.api2.ServiceInteractor
import app.config.BaseUrlConfig
import app.data.repository.PreferencesStore
import app.data.repository.SignalRClient
import app.lifecycle.BuildConfig
import app.util.JsonUtils
import cache.SessionCache
import com.belmenix.app.entities.domain.base.IwHttpHeaderConfiguration
import okhttp3.Credentials
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The server addresses, the OkHttp client with its interceptors, the Retrofit API, the
 * ServiceInteractor and the SignalR client. The addresses are the debug menu's custom URLs when
 * those are switched on, else the build's.
 */
object NetworkModule {

    val module = module {
        single(named("baseUrl")) {
            val preferences = get<PreferencesStore>()
            BaseUrlConfig(if (preferences.isNotificationsEnabled()) preferences.getLastSyncToken() ?: BuildConfig.BASE_URL else BuildConfig.BASE_URL)
        }
        single(named("signalrBaseUrl")) {
            val preferences = get<PreferencesStore>()
            BaseUrlConfig(if (preferences.isPremium()) preferences.getCountry() ?: BuildConfig.SIGNALR_BASE_URL else BuildConfig.SIGNALR_BASE_URL)
        }
        single(named("baseUrl")) { get<BaseUrlConfig>(named("baseUrl")).baseUrl.toHttpUrl() }
        single {
            // The debug menu's basic auth header goes with every request while it is switched on.
            val authHeader = get<PreferencesStore>().getAuthHeader()
            IwHttpHeaderConfiguration(
                if (authHeader.active) mapOf("Authorization" to Credentials.basic(authHeader.user, authHeader.pw)) else emptyMap()
            )
        }
        single(named("httpClient")) {
            // The re-login of AuthenticationInterceptor runs on this client without the
            // authentication and product-change interceptors.
            val loginClient = OkHttpClient.Builder()
                .cookieJar(get<SessionCache>())
                .addInterceptor(HeaderInterceptor(get()))
                .build()
            loginClient.newBuilder()
                .addInterceptor(AuthenticationInterceptor(loginClient, get(), get(named("baseUrl")), androidContext()))
                .addInterceptor(ProductChangeInterceptor(get()))
                .build()
        }
        single {
            Retrofit.Builder()
                .baseUrl(get<HttpUrl>(named("baseUrl")).resolve("/")!!)
                .client(get(named("httpClient")))
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.mapper))
                .build()
                .create(ApiService::class.java)
        }
        single { ServiceInteractor(get(), get(named("baseUrl")), get(), get()) }
        single<SignalRClient>(definition = SignalRModule)
    }
}
