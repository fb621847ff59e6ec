/*
 * Suspending calls for app configuration and the language list, each wrapped in Resource;
 * refreshConfig returns Resource<Unit>, which carries no data.
 */
package app.data.repository

import com.belmenix.app.entities.domain.AppConfig
import com.belmenix.app.entities.domain.LanguageInfo
import com.belmenix.app.entities.domain.base.Resource

interface AppConfigRepository {
    suspend fun fetchAppConfig(): Resource<AppConfig>
    suspend fun getAvailableLanguages(): Resource<List<LanguageInfo>>
    suspend fun refreshConfig(): Resource<Unit>
}
