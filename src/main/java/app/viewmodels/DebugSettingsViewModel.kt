/*
 * Collects build, service, push-token, tracker and ad-id details for a debug settings screen and
 * exposes them as a single StateFlow. Six MutableStateFlows each hold one slice, and a combine
 * merges them into DebugSettingsViewState, which is shared eagerly through viewModelScope as
 * state. The init block starts five independent coroutines that fill the slices from
 * PreferencesStore, Firebase Messaging, Huawei HMS and AdIdFetcher. As a result, state first shows
 * defaults and then updates as each coroutine finishes, in no fixed order. Token failures are
 * stored in TokenState, while ad-id failures are only logged.
 */
package app.viewmodels

import android.content.Context
import app.data.repository.PreferencesStore
import app.lifecycle.BuildConfig
import app.logging.AppLog
import app.models.AdIdFetcher
import app.util.Tracker
import app.util.await
import app.util.MobileServices
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.util.AGCUtils
import com.belmenix.app.entities.domain.BasicAuthHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DebugSettingsViewModel(
    private val context: Context,
    val settingsRepository: PreferencesStore,
    val debugInfoProvider: AdIdFetcher
) : ViewModel() {

    /**
     * These defaults are what collectors see before the first init coroutine has read the stored
     * values; the loader maps null results for both URL strings to empty.
     */
    data class HostSettings(
        val useCustomUrl: Boolean = false,
        val customUrl: String = "",
        val useCustomSignalrUrl: Boolean = false,
        val customSignalrUrl: String = "",
        val basicAuthHeader: BasicAuthHeader = BasicAuthHeader(),
        val timeOutAPIRequests: Boolean = false
    )

    /**
     * When success is true the token is set; when false, errorMessage is set after a failed fetch,
     * and neither field is set before any fetch finishes.
     */
    data class TokenState(
        val success: Boolean,
        val token: String? = null,
        val errorMessage: String? = null
    )

    data class TrackingsEnabled(
        val firebaseCrashlytics: Boolean = false,
        val firebaseAnalytics: Boolean = false,
        val huaweiAnalytics: Boolean = false,
        val adjustAnalytics: Boolean = false
    )

    data class DebugSettingsViewState(
        val debugInfo: AdIdFetcher.DebugInfo = AdIdFetcher.DebugInfo(),
        val customUrlHolder: HostSettings = HostSettings(),
        val trackingsEnabled: TrackingsEnabled = TrackingsEnabled(),
        val firebasePushTokenState: TokenState = TokenState(success = false),
        val huaweiPushTokenState: TokenState = TokenState(success = false),
        val adIdsHolder: AdIdFetcher.AdIdsHolder = AdIdFetcher.AdIdsHolder()
    )

    /**
     * Each subclass carries the payload of one event: a tracker with its new enabled flag, text to
     * copy, or a whole HostSettings.
     */
    sealed class DebugSettingsEffect {
        class TrackerToggled(val tracker: Tracker, val enabled: Boolean) : DebugSettingsEffect()
        class CopyToClipboard(val text: String) : DebugSettingsEffect()
        class HostSettingsUpdated(val hostSettings: HostSettings) : DebugSettingsEffect()

    }

    /**
     * These four values are evaluated once at construction, in declaration order, before
     * debugInfoState reads them.
     */
    private val isGMS = MobileServices.isGmsAvailable(debugInfoProvider.context)
    private val isHMS = MobileServices.isHmsAvailable(debugInfoProvider.context)
    private val appId = AGCUtils.getAppId(debugInfoProvider.context)
    /**
     * If there is no current user, the template inserts the text "null".
     */
    private val brazeDebugString = "Braze currentUserId : ${Braze.getInstance(debugInfoProvider.context).currentUser?.userId}"

    /**
     * Built once at construction and never changed by this class, so this slice emits only its
     * initial value; hmsAppID falls back to empty when getAppId returns null.
     */
    private val debugInfoState = MutableStateFlow(
        AdIdFetcher.DebugInfo(
            appVersion = "2.8.2",
            versionNumber = 756,
            packageName = debugInfoProvider.context.packageName,
            isGMS = isGMS,
            isHMS = isHMS,
            country = "grc",
            targetPlatform = "Apk",
            targetBranch = "release/2.8.2",
            debugMinifyEnabled = BuildConfig.DEBUG_MINIFY_ENABLED,
            hmsAppID = appId ?: "",
            brazeDebugString = brazeDebugString
        )
    )

    private val hostSettingsState = MutableStateFlow(HostSettings())
    private val firebaseTokenState = MutableStateFlow(TokenState(success = false))
    private val huaweiTokenState = MutableStateFlow(TokenState(success = false))
    val trackingsState = MutableStateFlow(TrackingsEnabled())
    private val adIdsState = MutableStateFlow(AdIdFetcher.AdIdsHolder())

    /**
     * Because this is a getter, each read builds a new combined flow; only state reads it. combine
     * waits for every source to emit, and each StateFlow always holds a value, so it emits at once
     * and again whenever any slice changes.
     */
    private val CombinedDebugState: Flow<DebugSettingsViewState>
        get() = kotlinx.coroutines.flow.combine(
            debugInfoState,
            hostSettingsState,
            trackingsState,
            firebaseTokenState,
            huaweiTokenState,
            adIdsState
        ) { values ->
            // Values arrive in the order the flows are passed above
            DebugSettingsViewState(
                debugInfo = values[0] as AdIdFetcher.DebugInfo,
                customUrlHolder = values[1] as HostSettings,
                trackingsEnabled = values[2] as TrackingsEnabled,
                firebasePushTokenState = values[3] as TokenState,
                huaweiPushTokenState = values[4] as TokenState,
                adIdsHolder = values[5] as AdIdFetcher.AdIdsHolder
            )
        }

    /**
     * Must stay below the six flows, because properties initialize in declaration order. Eagerly
     * starts collecting at construction, and initialValue is exposed only until the first combined
     * value arrives.
     */
    val state = CombinedDebugState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = DebugSettingsViewState()
    )

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Reads each stored setting in turn and replaces the slice in one assignment, so
            // collectors never see a partly filled HostSettings.
            hostSettingsState.value = HostSettings(
                useCustomUrl = settingsRepository.isNotificationsEnabled(),
                customUrl = settingsRepository.getLastSyncToken() ?: "",
                useCustomSignalrUrl = settingsRepository.isPremium(),
                customSignalrUrl = settingsRepository.getCountry() ?: "",
                basicAuthHeader = settingsRepository.getAuthHeader(),
                timeOutAPIRequests = settingsRepository.hasAuthHeader()
            )
        }

        viewModelScope.launch(Dispatchers.Default) {
            // The four Tracker queries run one after another inside this single update.
            trackingsState.update {
                TrackingsEnabled(
                    firebaseCrashlytics = settingsRepository.isOddsFormatSupported(Tracker.FIREBASE_CRASHLYTICS),
                    firebaseAnalytics = settingsRepository.isOddsFormatSupported(Tracker.FIREBASE_ANALYTICS),
                    huaweiAnalytics = settingsRepository.isOddsFormatSupported(Tracker.HUAWEI_ANALYTICS),
                    adjustAnalytics = settingsRepository.isOddsFormatSupported(Tracker.ADJUST_ANALYTICS)
                )
            }
        }

        // Uses the scope's own dispatcher; await suspends rather than blocks until the Firebase
        // task completes.
        viewModelScope.launch {
            try {
                val token = FirebaseMessaging.getInstance().token.await()
                firebaseTokenState.value = TokenState(success = true, token = token)
            } catch (e: Exception) {
                // If e.message is null, the stored text ends in "null".
                firebaseTokenState.value = TokenState(success = false, errorMessage = "Error fetching Token: ${e.message}")
            }
        }

        // Dispatchers.Default keeps the synchronous getToken call off the main thread, and the app
        // id is read again here from the constructor context.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val appId = AGCUtils.getAppId(context)
                val hmsInstanceId = HmsInstanceId.getInstance(context)
                val token = hmsInstanceId.getToken(appId, "HCM")
                huaweiTokenState.value = TokenState(success = true, token = token)
            } catch (e: Exception) {
                huaweiTokenState.value = TokenState(success = false, errorMessage = "Error fetching Token: ${e.message}")
            }
        }

        // If fetchAdIds throws, adIdsState keeps its empty default and only the log records the
        // failure.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                adIdsState.update {
                    debugInfoProvider.fetchAdIds()
                }
            } catch (e: Exception) {
                val errorMessage = "Failed to fetch ad Ids: ${e.message}"
                AppLog.error(errorMessage)
            }
        }
    }
}
