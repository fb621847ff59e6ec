/*
 * Holds the selected language in memory, loaded from PreferencesStore at construction;
 * ConfigModelImpl reads and replaces it.
 */
package app.models

import app.data.repository.PreferencesStore
import com.belmenix.app.entities.domain.LanguageInfo

/**
 * Holds the currently selected app language.
 */
class LanguageState(val settings: PreferencesStore) {
    var selectedLanguage: LanguageInfo = settings.getLanguage()

    val selectedCultureName get() = selectedLanguage.cultureName
}
