/*
 * Keeps the language selection screen's state in four mutable flows and merges them into one view
 * state that starts eagerly in the view model scope. On creation it shows the stored language and
 * launches LoadAvailableLanguagesCoroutine. Selecting a language stores it in the settings,
 * applies it as the default locale and updates the selection flow.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belmenix.app.entities.domain.LanguageInfo
import app.ui.error.ErrorDialogFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.error.ErrorData
import app.data.repository.AppConfigRepository
import app.models.LanguageState
import app.event.LanguageEvent
import app.locale.LocaleHolder
import java.util.Locale

class LanguageSelectionViewModel(
	private val settings: LanguageState,
	internal val languageRepository: AppConfigRepository,
	internal val errorMapper: ErrorDialogFactory
) : ViewModel() {

	data class LanguageSelectionViewState(
		val isLoading: Boolean = false,
		val selectedLanguage: LanguageInfo? = null,
		val availableLanguages: List<LanguageInfo> = emptyList(),
		val errorData: ErrorData? = null
	)

	internal val loadingState = MutableStateFlow(
        false
    )
	private val selectedLanguage = MutableStateFlow<LanguageInfo?>(
        null
    )
	internal val availableLanguages = MutableStateFlow<List<LanguageInfo>>(
        emptyList()
    )
	internal val errorState = MutableStateFlow<ErrorData?>(
        null
    )
	/**
	 * Eagerly keeps the combined state updated from creation, so viewState.value is current even
	 * before anything collects it; the default view state shows until combine first emits.
	 */
	val viewState: StateFlow<LanguageSelectionViewState> = (
        combine(
		    loadingState,
		    selectedLanguage,
	    	availableLanguages,
		    errorState
	    ) { isLoading: Boolean, 
            selected: LanguageInfo?, 
            languages: List<LanguageInfo>, 
            error: ErrorData? -> LanguageSelectionViewState(
                isLoading,
                selected, 
                languages,
                error
                ) 
	    }.stateIn(
            viewModelScope, 
            SharingStarted.Eagerly, 
            LanguageSelectionViewState()
        )
     )

	/**
	 * A chosen language is stored and becomes the locale; the screen then reloads the app with its culture.
	 */
	fun onEvent(event: LanguageEvent) {
		when (event) {
			is LanguageEvent.LanguageSelected -> {
				settings.selectedLanguage = event.languageInfo
				settings.settings.setLanguage(event.languageInfo)
				// cultureName is parsed as a BCP 47 language tag, and the default locale is then
				// set from the holder so that both agree.
				LocaleHolder.locale = Locale.forLanguageTag(event.languageInfo.cultureName)
				Locale.setDefault(LocaleHolder.locale)
				selectedLanguage.value = event.languageInfo
			}
		}
	}

	init {
		// The stored language is shown before the launched coroutine has run.
		selectedLanguage.value = settings.selectedLanguage
		viewModelScope.launch { 
      LoadAvailableLanguagesCoroutine(this@LanguageSelectionViewModel)()
    }
	}
}
