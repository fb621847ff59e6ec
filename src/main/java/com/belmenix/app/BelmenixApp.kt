/*
 * Starts the application process: onCreate starts Koin, pulls the repositories and lifecycle
 * manager out of it, and then sets up crash reporting, analytics, attribution, the rating prompt,
 * Huawei services and Braze. Each tracker is switched on or off by a stored flag for its Tracker
 * constant. The class also observes the process lifecycle, so when the app reaches the foreground,
 * onForeground refreshes config and session on a shared IO scope and may push a screen action into
 * the events flow. Configuration changes re-apply the locale held by LocaleHolder. The lateinit
 * fields are set only inside onCreate.
 */
package com.belmenix.app

import android.app.Application
import android.content.res.Configuration
import app.util.MobileServices
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.repository.AppConfigRepository
import app.data.repository.LoginTracker
import app.data.repository.PreferencesStore
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.deeplink.AppDeeplinkHandler
import app.deeplink.CountryEndpoints
import app.lifecycle.ActivityLifeCycleManager
import app.lifecycle.KoinStartupInitializer
import app.lifecycle.ProviderFactory
import coil.Coil
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.Dispatchers
import com.google.firebase.FirebaseApp
import rating.RateThisApp
import app.locale.LocaleHolder
import app.tracking.TrackingEvents
import app.util.JsonUtils
import app.util.Tracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.oaid.AdjustOaid
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.braze.ui.BrazeDeeplinkHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.datastore.annotation.DefaultCrypto
import com.huawei.agconnect.datastore.core.SharedPrefUtil
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.push.HmsMessaging
import com.belmenix.app.entities.domain.AppAction
import com.belmenix.app.entities.domain.base.Event
import com.belmenix.app.entities.domain.base.Resource
import gr.belmenix.app.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Registered as a process lifecycle observer in onCreate, so the annotated onForeground runs when
 * the app as a whole starts, not on each activity start.
 */
@Suppress("UNCHECKED_CAST")
class BelmenixApp : Application(), LifecycleObserver {

    /**
     * Filled from Koin in onCreate; reading any of these lateinit fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configModel: AppConfigRepository
    lateinit var userModel: ResourceProvider
    lateinit var sessionModel: SessionRepository
    lateinit var sharedPrefsModel: PreferencesStore
    lateinit var trackingModel: LoginTracker
    lateinit var activityLifeCycleManager: ActivityLifeCycleManager
    /**
     * Not tied to any activity. Work launched from onForeground runs on the IO pool and is never
     * cancelled by this class.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    private val eventState: MutableStateFlow<Event<*>?> = MutableStateFlow(null)
    /**
     * events is the same flow object as eventState. A StateFlow keeps only its latest value, so if
     * onForeground sets both the location and forced-update actions in one pass, a collector that
     * has not run in between sees only the forced-update one.
     */
    val events: MutableStateFlow<Event<*>?> = eventState

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-apply the app's own locale on top of the new system configuration
        val newConfigOverride = Configuration(newConfig)
        // Working on a copy leaves the Configuration handed in by the system untouched; only the
        // app's Resources get the overridden locale.
        newConfigOverride.locale = LocaleHolder.locale

        resources.updateConfiguration(newConfigOverride, resources.displayMetrics)
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase must exist before the trackers below are built (a no-op when its start-up provider already ran).
        FirebaseApp.initializeApp(this)

        // Koin must be running before the get() calls below, and each call resolves the type of
        // the field it is assigned to.
        startKoin(KoinStartupInitializer(this))

        configModel = get()
        userModel = get()
        sessionModel = get()
        sharedPrefsModel = get()
        trackingModel = get()
        activityLifeCycleManager = get()

        // Runs before any tracker setup, so image loading is configured even if a later step
        // throws.
        installProvider()

        val crashlyticsLibrary = FirebaseCrashlytics.getInstance()
        // For each tracker, the boolean from sharedPrefsModel.isOddsFormatSupported with its
        // Tracker constant decides collection: true turns it on and false turns it off.
        crashlyticsLibrary.setCrashlyticsCollectionEnabled(sharedPrefsModel.isOddsFormatSupported(Tracker.FIREBASE_CRASHLYTICS))

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(sharedPrefsModel.isOddsFormatSupported(Tracker.FIREBASE_ANALYTICS))

        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")

        // Called before Adjust.onCreate, so the SDK starts with OAID reading already switched on.
        AdjustOaid.readOaid(applicationContext)
        Adjust.onCreate(adjustConfig)

        //Enable or disable Adjust tracking
        Adjust.setEnabled(sharedPrefsModel.isOddsFormatSupported(Tracker.ADJUST_ANALYTICS))

        RateThisApp.config = RateThisApp.Config(5, 7).apply {
            titleId = R.string.feedback_alert_rating_label_title
            messageId = R.string.feedback_alert_rating_label_message
            yesButtonId = R.string.feedback_alert_rating_button_yes
            noButtonId = R.string.feedback_alert_rating_button_no
            cancelButtonId = R.string.feedback_alert_rating_button_cancel
        }

        // Runs only when HMS is available, so devices without it never touch the Huawei setup or
        // Huawei analytics.
        if (MobileServices.isHmsAvailable(this)) {
            // Allow AppGallery Connect to access the network and notify its waiting listeners
            val accessNetwork = ec.a_2.a
            val accessNetworkState = ec.c_2.b
            accessNetworkState.a = true
            (ec.d_2.a().a as SharedPrefUtil)
                    .put("AGConnectAccessNetwork", "enableAccessNetwork", Boolean::class.javaObjectType, accessNetworkState.a, DefaultCrypto::class.java)
            for (listener in accessNetwork.b as CopyOnWriteArrayList<ec.a_2.a_3>) {
                listener.onNetWorkReady()
            }
            val instance = HiAnalytics.getInstance(this)
            // Huawei analytics follows the same stored-flag rule as the other trackers.
            instance.setAnalyticsEnabled(sharedPrefsModel.isOddsFormatSupported(Tracker.HUAWEI_ANALYTICS))
        }

        // Every TrackingEvents event is passed to trackingModel as a Firebase event, using the
        // event's name and the bundle sent with it.
        TrackingEvents.listener = { e, bundle ->
            trackingModel.trackFirebaseEvent(bundle, e.name)
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(activityLifeCycleManager)

        // Report uncaught Rx errors to Crashlytics
        RxJavaPlugins.setErrorHandler(CrashReporter.instance)
        // Braze setup comes last, after activityLifeCycleManager is registered, so Braze's own
        // lifecycle listener is added after it.
        installBraze()
    }

    /**
     * Rx error handler that logs the throwable and records it as a non-fatal Crashlytics
     * exception. Because this handler does not throw, RxJava does not rethrow the error.
     */
    class CrashReporter<T : Any> : Consumer<T> {
        override fun accept(t: T) {
            // Any non-Throwable value reaching here throws ClassCastException, because the shared
            // instance is typed Any.
            val th = t as Throwable

            app.logging.AppLog.error("Uncaught exception found in rx chain: ${th.message}", th)

            FirebaseCrashlytics.getInstance().recordException(th)
        }

        companion object {
            val instance = CrashReporter<Any>()
        }
    }

    private fun installBraze() {
        app.logging.AppLog.debug("Is Braze disabled before initialisation? Disabled: ${Braze.isDisabled}")

        // Braze is enabled only when CountryEndpoints.countryCodes contains "grc" and GMS or HMS
        // is present. If "grc" is listed but neither service exists, or GMS exists but "grc" is
        // not listed, the SDK is disabled.
        if (!("grc" in CountryEndpoints.countryCodes && (MobileServices.isGmsAvailable(this) || MobileServices.isHmsAvailable(this)))) {
            Braze.disableSdk(this)
        } else {
            Braze.enableSdk(this)

            // If the disabled state is still set after enableSdk, start-up stops with an exception
            // instead of configuring a disabled SDK.
            if (Braze.isDisabled) {
                throw IllegalStateException("Braze must not be disabled before initialisation!")
            }

            val brazeConfig = BrazeConfig.Builder()
                    .setCustomEndpoint("sdk.fra-02.braze.eu")
                    .setHandlePushDeepLinksAutomatically(true)
                    .setPushDeepLinkBackStackActivityEnabled(false)
            // The API key is set only when a resolver is registered for "grc", and that resolver
            // is called with this Application. Without one, the config is built with no key.
            CountryEndpoints.endpointResolvers["grc"]?.let { brazeConfig.setApiKey(it(this)) }

            // FCM registration and HMS auto-init use opposite results of usesHmsPush, so only one push
            // route is switched on.
            if (!MobileServices.usesHmsPush(this)) {
                brazeConfig.setIsFirebaseCloudMessagingRegistrationEnabled(true)
                brazeConfig.setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
            }

            app.logging.AppLog.debug("Configure Braze: $brazeConfig")
            Braze.configure(this, brazeConfig.build())

            BrazeDeeplinkHandler.setBrazeDeeplinkHandler(AppDeeplinkHandler())
            // Set on every Braze-enabled start, so HMS auto-init is switched off again whenever
            // usesHmsPush returns false.
            HmsMessaging.getInstance(this).isAutoInitEnabled = MobileServices.usesHmsPush(this)

            // Int.MAX_VALUE lies above every android.util.Log priority, so no Braze message meets
            // the threshold.
            BrazeLogger.logLevel = Int.MAX_VALUE
            registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground(owner: LifecycleOwner) {
        app.logging.AppLog.debug("On application comes to foreground")
        // The two launches run concurrently on the IO pool, so the refresh-plus-session work and
        // the app-config fetch finish in no fixed order.
        coroutineScope.launch {
            when (val result = configModel.refreshConfig()) {
                is Resource.Error -> {
                    app.logging.AppLog.error("ERROR updateSelectedLanguageWithApi when app comes to foreground")
                }
                is Resource.Success -> {

                }
            }

            // Runs after refreshConfig returns, whatever its result. A Success holding false
            // triggers refreshLogin and a second check, while an error result leaves the session
            // as it is.
            when (val scResult = sessionModel.checkSession()) {
                is Resource.Success -> {
                    if (!scResult.data) {
                        sessionModel.refreshLogin()
                        sessionModel.checkSession()
                    }
                }
                else -> {}
            }
        }

        coroutineScope.launch {
            when (val cfgResult = configModel.fetchAppConfig()) {
                is Resource.Success -> {
                    app.logging.AppLog.debug("forcedVersion: %s", cfgResult.data.android.forcedUpdateVersion)
                    if (cfgResult.data.locationDisallowed) {
                        // A null reason falls back to the generic error string, so the screen
                        // always gets text.
                        val locationDisallowedReason = cfgResult.data.locationDisallowedReason ?: getString(R.string.general_error_label_desc)
                        eventState.value = Event(AppAction.ShowLocationDisallowedScreen(locationDisallowedReason))
                    }
                    // A forced update version newer than the installed one requires an update
                    if (JsonUtils.compareVersions(cfgResult.data.android.forcedUpdateVersion, "2.8.2") == 1) {
                        eventState.value = Event(AppAction.ShowForcedUpdateScreen(cfgResult.data.android.forcedUpdateVersion))
                    }
                }
                else -> app.logging.AppLog.error(cfgResult.toString())
            }
        }
    }

    fun installProvider() {
        val factory = ProviderFactory(this)
        // Coil drops any image loader it holds and builds the next one from this factory.
        Coil.setImageLoader(factory)
    }

    class JsonFactory(app: BelmenixApp) : Function0<ObjectMapper> {
        /**
         * Each invoke builds a new ObjectMapper over a new Jackson JsonFactory, so callers never
         * share one mapper.
         */
        override fun invoke() = ObjectMapper(com.fasterxml.jackson.core.JsonFactory())
    }

    companion object {
        var initialized = false
    }
}
