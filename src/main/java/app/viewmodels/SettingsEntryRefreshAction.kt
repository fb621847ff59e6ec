/*
 * Sets the settings loading flag, then suspends while the session repository turns remember-me
 * off.
 */
package app.viewmodels

internal class SettingsEntryRefreshAction(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        viewModel.sessionRepository.updateRememberMe(false)
    }
}
