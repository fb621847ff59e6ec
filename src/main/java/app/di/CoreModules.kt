/*
 * Declares two Koin modules of process-wide singletons. Koin builds each single the first time it
 * is requested, so the order of declarations does not matter, but every type fetched with get()
 * must be declared in some loaded module.
 */
package app.di

import android.content.Context
import android.webkit.CookieManager
import account.AccountService
import app.data.repository.EventRepository
import app.data.repository.LoginTracker
import app.data.repository.PreferencesStore
import app.data.repository.ResourceProvider
import app.data.repository.SessionSink
import app.dispatch.MainDispatcherHolder
import app.lifecycle.BuildConfig
import app.models.AnalyticsTrackerImpl
import app.models.AndroidStringProvider
import app.models.EventRepositoryImpl
import app.models.LanguageState
import app.models.LoadingStateHolder
import app.models.SessionSinkImpl
import cache.SessionCache
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Services of the app process: Android resources, analytics, the lifecycle manager and timers
 * (systemModule), and what is stored on the device (storageModule).
 */
object CoreModules {

    val systemModule = module {
        // The application context is passed, so the provider does not hold on to an activity.
        single<ResourceProvider> { AndroidStringProvider(androidApplication()) }
        single<LoginTracker> { AnalyticsTrackerImpl(androidApplication()) }
        // A consumer must ask for "appVersionInfo" by name, because this String is only registered
        // under that qualifier.
        single(named("appVersionInfo")) { BuildConfig.VERSION_NAME }
        single { MainDispatcherHolder() }
        single<EventRepository> { EventRepositoryImpl() }
        single(definition = ConstantsModule)
        single(definition = PreferenceStoreModule)
        // bind also registers the same instance as AccountService, so both lookups share one
        // object.
        single(definition = LocalStorageModule) bind AccountService::class
        single { LanguageState(get()) }
        single(definition = SessionStoreModule)
        single(definition = ApiClientModule)
    }

    val storageModule = module {
        // The two qualifiers keep apart two entries of the same SharedPreferences type.
        // MODE_PRIVATE keeps each file to this app.
        single(named("sharedPrefs")) {
            androidContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        }
        single(named("encryptedSharedPrefs")) {
            androidContext().getSharedPreferences("encryptedSharedPrefs", Context.MODE_PRIVATE)
        }
        single<PreferencesStore>(definition = PreferencesModule)
        single(definition = AuthStoreModule)
        // Wraps the process-wide WebView CookieManager, so the cookies it holds are the ones the
        // WebView uses.
        single { SessionCache(CookieManager.getInstance()) }
        single<SessionSink> { SessionSinkImpl() }
    }
}
