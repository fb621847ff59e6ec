/*
 * Opens the currency-specific profile settings page in a web view by sending a navigation event
 * through the settings view model.
 */
package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.NavCommand

class ProfileSettingsNavigation(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        val navCommand = NavCommand.createWebView(
            baseUrl = viewModel.resources,
            url = "${viewModel.userCurrency}/profile/settings"
        )
        viewModel.onEvent(NavigationEvent.OpenScreen(navCommand))
    }
}
