/*
 * Launches SettingsEntryRefreshAction in the view model's scope, so the call returns at once while
 * the refresh runs in the background.
 */
package app.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SettingsRefreshLauncher(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { SettingsEntryRefreshAction(viewModel)() }
    }
}
