/*
 * Loads the available languages for a LanguageSelectionViewModel and raises its loading flag
 * around the repository call. On success it stores the list; otherwise it sets an error built with
 * a ReloadData action.
 */
package app.viewmodels

import app.event.LoginAction
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.update

class LoadAvailableLanguagesCoroutine(
    private val viewModel: LanguageSelectionViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadingState.update { true }
        val languagesResource = viewModel.languageRepository.getAvailableLanguages()
        // The flag is cleared before the result is inspected, so it drops for both outcomes.
        viewModel.loadingState.update { false }
        when (languagesResource) {
            is Resource.Success -> {
                viewModel.availableLanguages.update { languagesResource.data }
            }
            is Resource.Error -> {
                viewModel.errorState.update {
                    viewModel.errorMapper.create(
                        languagesResource,
                        LoginAction.ReloadData
                    )
                }
            }
        }
    }
}
