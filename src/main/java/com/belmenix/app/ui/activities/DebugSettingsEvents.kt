/*
 * Carries out effects from the debug menu against Android services, tracking SDKs and the settings
 * repository. A copy request puts plain text on the system clipboard. A tracker toggle persists
 * the choice, switches that SDK's collection on or off, and then replaces the view model's
 * tracking state with a copy that has the one matching flag changed. A host-settings update writes
 * six values to the repository and then ends the process.
 */
package com.belmenix.app.ui.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.hms.analytics.HiAnalytics
import app.util.Tracker
import app.viewmodels.DebugSettingsViewModel.DebugSettingsEffect
import kotlin.system.exitProcess

class DebugSettingsEvents(
    private val activity: DebugSettingsActivity
) : (DebugSettingsEffect) -> Unit {
    override fun invoke(effect: DebugSettingsEffect) {
        val viewModel = activity.viewModel
        val infoProvider = viewModel.debugInfoProvider
        when (effect) {
            is DebugSettingsEffect.CopyToClipboard -> {
                // The text goes to the clipboard. The clip label is descriptive
                // only.
                val clipboard =
                    infoProvider.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("simple text", effect.text)
                clipboard.setPrimaryClip(clip)
            }
            is DebugSettingsEffect.TrackerToggled -> {
                // The toggle is persisted through the repository before the SDK itself is
                // switched.
                viewModel.settingsRepository.setOddsFormat(effect.tracker, effect.enabled)
                val context = infoProvider.context

                // This block and the state copy below match the same four trackers, so a new
                // tracker needs a branch in both.
                when (effect.tracker) {
                    Tracker.ADJUST_ANALYTICS -> {
                        Adjust.setEnabled(effect.enabled)
                    }
                    Tracker.FIREBASE_CRASHLYTICS -> {
                        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(effect.enabled)
                    }
                    Tracker.FIREBASE_ANALYTICS -> {
                        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(effect.enabled)
                    }
                    Tracker.HUAWEI_ANALYTICS -> {
                        HiAnalytics.getInstance(context).setAnalyticsEnabled(effect.enabled)
                    }
                }
                // Only the matching flag changes: toggling FIREBASE_ANALYTICS off sets
                // firebaseAnalytics to false and keeps the adjust, crashlytics and huawei flags as
                // they were.
                viewModel.trackingsState.value = viewModel.trackingsState.value.let {
                    when (effect.tracker) {
                        Tracker.ADJUST_ANALYTICS -> {
                            it.copy(adjustAnalytics = effect.enabled)
                        }
                        Tracker.FIREBASE_CRASHLYTICS -> {
                            it.copy(firebaseCrashlytics = effect.enabled)
                        }
                        Tracker.FIREBASE_ANALYTICS -> {
                            it.copy(firebaseAnalytics = effect.enabled)
                        }
                        Tracker.HUAWEI_ANALYTICS -> {
                            it.copy(huaweiAnalytics = effect.enabled)
                        }
                    }

                }
            }
            is DebugSettingsEffect.HostSettingsUpdated -> {
                val hostSettings = effect.hostSettings

                // Each of the six host values goes to its own repository setter before the process
                // is stopped.
                with(viewModel.settingsRepository) {
                    setCountry(hostSettings.customSignalrUrl)
                    setAuthHeader(hostSettings.basicAuthHeader)
                    setDebugMode(hostSettings.timeOutAPIRequests)
                    setDeviceId(hostSettings.customUrl)
                    setNotificationsEnabled(hostSettings.useCustomUrl)
                    setBiometric(hostSettings.useCustomSignalrUrl)
                }
                // exitProcess(0) ends the whole process at once with status 0, so normal activity
                // teardown does not run.
                exitProcess(0)
            }
        }
    }
}
