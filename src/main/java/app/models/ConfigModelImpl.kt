/*
 * Turns remote config and language data from the API into domain objects and applies the chosen
 * language to the process. fetchAppConfig and getAvailableLanguages each make one apiCall: they
 * convert a Success payload and pass an Error through unchanged. refreshConfig builds on
 * getAvailableLanguages. It picks a language, then sets LocaleHolder, the JVM default Locale and
 * the context's resource configuration, in that order. Last, it records the choice in the shared
 * LanguageState and its PreferencesStore. In debug mode it skips the network and reapplies the
 * culture already held in LanguageState.
 */
package app.models

import android.content.res.Configuration
import app.api2.ServiceInteractor
import app.data.repository.AppConfigRepository
import app.data.repository.ResourceProvider
import com.belmenix.app.entities.domain.AppConfig
import com.belmenix.app.entities.domain.AppFlags
import com.belmenix.app.entities.domain.Features
import com.belmenix.app.entities.domain.LanguageInfo
import com.belmenix.app.entities.domain.PartnerLicence
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import app.locale.LocaleHolder
import app.logging.AppLog
import java.util.Locale

/**
 * Fetches the remote app config, available languages, and keeps the locale in sync.
 */
class ConfigModelImpl(
    private val api: ServiceInteractor,
    private val environment: ResourceProvider,
    private val languageState: LanguageState
): AppConfigRepository {

    override suspend fun fetchAppConfig(): Resource<AppConfig> {
        // Only this request gives apiCall a CacheKey; the languages request below passes null.
        return when(val result = api.apiCall(ServiceInteractor.CacheKey()) { s, _ -> s.getAppConfig() }) {
            is Resource.Success -> {
                // with(result.data) lets the unqualified names below read fields of the response
                // payload.
                with(result.data) {
                    // maxBetCount falls back to 20 when the response omits it; the other fields
                    // are copied as received.
                    Resource.Success(
                        AppConfig(
                            partnerLicence = when (partnerId) {
                                // Listed partner ids map to fixed licence objects. Any other id,
                                // for example 42, becomes UNKNOWN(42), so the raw value is kept.
                                0 -> PartnerLicence.COMMON()
                                7 -> PartnerLicence.SPAIN()
                                13 -> PartnerLicence.GREECE()
                                17 -> PartnerLicence.SWEDEN()
                                19 -> PartnerLicence.NIGERIA()
                                20 -> PartnerLicence.GERMANY()
                                else -> PartnerLicence.UNKNOWN(partnerId)
                            },
                            ipCountry = ipCountry,
                            signalrUtcOffset = signalrUtcOffset,
                            debug = Debug,
                            features = Features(
                                showLogo18Plus = features.showLogo18Plus,
                                showLoginTimer = features.showLoginTimer,
                                cashout = features.cashout,
                                chipsWallet = features.chipsWallet,
                                showVerificationLink = features.showVerificationLink,
                                maxBetCount = features.maxBetCount ?: 20,
                            ),
                            ios = AppFlags(
                                forcedUpdateVersion = ios.forcedUpdateVersion,
                            ),
                            android = AppFlags(
                                forcedUpdateVersion = android.forcedUpdateVersion
                            ),
                            locationDisallowed = locationDisallowed,
                            locationDisallowedReason = locationDisallowedReason
                        )
                    )
                }
            }

            is Resource.Error -> result
        }
    }

    /**
     * Fetch the list of available languages from the api.
     */
    override suspend fun getAvailableLanguages(): Resource<List<LanguageInfo>> {
        // Passes the fixed argument "en" to getLanguages. Each entry's displayName, cultureName
        // and flag is mapped into a LanguageInfo, keeping the API's order.
        return when (val result = api.apiCall(null) { s, _ -> s.getLanguages("en") }) {
            is Resource.Success -> Resource.Success(
                result.data.map { LanguageInfo(it.displayName, it.cultureName, it.flag) }
            )

            is Resource.Error -> result
        }
    }

    /**
     * Initialize the app's language. Fetch available languages,
     *  apply translation of preferred system language or default English,
     *  return resource if languages and translation has been fetched and applied
     *  error if language translation cannot be set / fetched
     */
    override suspend fun refreshConfig(): Resource<Unit> {
        // Debug mode returns early. No language list is fetched, and LanguageState and the stored
        // preferences are left as they are. Only the locale is reapplied from selectedCultureName.
        if (languageState.settings.isDebugMode()) {
            LocaleHolder.locale = Locale.forLanguageTag(languageState.selectedCultureName)
            Locale.setDefault(LocaleHolder.locale)
            environment.getContext().let { ctx ->
                ctx.resources.configuration.let { config ->
                    Configuration(config).apply {
                        // Configuration(config) is a copy, so the live resources configuration is
                        // not changed in place before updateConfiguration applies it.
                        locale = LocaleHolder.locale
                        ctx.resources.updateConfiguration(this, ctx.resources.displayMetrics)
                    }
                }
            }
            return Resource.Success(Unit)
        }

        AppLog.logger.debug("query available languages from api")
        val languageRes = getAvailableLanguages()

        // This can be null. In that case the first match below compares cultureName with null and
        // falls through to the English choice.
        val locale = environment.getLocale()
        // Selection order is system language, then "en", then the first entry. With device
        // language "de" and list [fr, en], en is picked; with [fr, it], fr is picked. An empty
        // list yields null, which leads to the error in run below.
        return when (languageRes) {
            is Resource.Success -> {
                AppLog.logger.debug("available languages: ${languageRes.data}")
                // trying query system language info
                languageRes.data.firstOrNull { it.cultureName == locale?.language }
                    // next try select English
                    ?: languageRes.data.firstOrNull { it.cultureName == "en" }
                    // else select first language
                    ?: languageRes.data.firstOrNull()
            }

            else -> {
                AppLog.logger.error("languages api call failed. $languageRes")
                // Returns from refreshConfig right away, so the let/run chain below only sees the
                // Success result.
                return languageRes as Resource.Error
            }
        }?.let { lang ->
            AppLog.logger.debug("set language to: $lang")
            LocaleHolder.locale = Locale.forLanguageTag(lang.cultureName)
            Locale.setDefault(LocaleHolder.locale)
            environment.getContext().let { ctx ->
                ctx.resources.configuration.let { config ->
                    Configuration(config).apply {
                        this.locale = LocaleHolder.locale
                        ctx.resources.updateConfiguration(this, ctx.resources.displayMetrics)
                    }
                }
            }
            // Sets the in-memory choice and persists it, so a LanguageState built later from the
            // same store starts from this language.
            languageState.selectedLanguage = lang
            with(languageState.settings) {
                setLanguage(lang)
                setVibration(false)
            }
            return Resource.Success(Unit)
        } ?: run {
            AppLog.logger.error("cannot set any language")
            Resource.Error(
                rawErrorMessage = "no valid language found",
                errorType = ErrorType.Default
            )
        }
    }
}
