/*
 * Declares getters and setters for persisted preferences, grouped by section comments; the
 * interface holds no state, so every behaviour comes from its implementation.
 */
package app.data.repository

import app.util.Tracker
import com.belmenix.app.entities.domain.BasicAuthHeader
import com.belmenix.app.entities.domain.LanguageInfo

/**
 * Persisted user preferences and session settings.
 */
interface PreferencesStore {
    // Identity & locale
    fun getLanguage(): LanguageInfo
    /**
     * Nullable, unlike getLanguage, so callers must handle a missing two-letter code.
     */
    fun getLanguageIso2(): String?
    fun getCurrency(): String?
    fun setLanguage(lang: LanguageInfo)
    /**
     * setCountry takes a non-null String, yet getCountry may return null, so readers still need a
     * null branch.
     */
    fun setCountry(country: String)
    fun getCountry(): String?

    // Session/auth
    fun getAuthHeader(): BasicAuthHeader
    /**
     * Lets callers test for a header before getAuthHeader, which is declared to return a non-null
     * BasicAuthHeader.
     */
    fun hasAuthHeader(): Boolean
    fun getPushToken(): String?
    fun setAuthHeader(auth: BasicAuthHeader)
    fun setToken(token: String)
    fun storeCredentials(username: String, password: String)

    // Session timeout
    fun getSessionTimeout(): Int

    // Feature flags
    fun isPremium(): Boolean
    fun isOnboarded(): Boolean
    fun isFirstLaunch(): Boolean

    // Preferences
    fun setLoginCount(count: Int)
    fun setTheme(selectedTheme: String)
    /**
     * Both odds-format calls take a Tracker, passed under the parameter name context.
     */
    fun setOddsFormat(context: Tracker, isEuroOdds: Boolean)
    fun isOddsFormatSupported(context: Tracker): Boolean
    /**
     * Accepts null as a device id.
     */
    fun setDeviceId(id: String?)
    fun setOnboarded(isFirstLaunch: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean

    // Debug & sync
    fun isDebugMode(): Boolean
    fun setDebugMode(value: Boolean)
    fun setTracking(tracking: Boolean)
    /**
     * Nullable, so callers must handle the case with no sync token.
     */
    fun getLastSyncToken(): String?

    // General
    fun setBiometric(value: Boolean)
    fun setVibration(vibration: Boolean)
    fun clearAll()
    fun clearPreferences()
}
