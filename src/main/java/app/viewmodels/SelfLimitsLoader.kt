/*
 * Serves as a no-argument callback that opens the account self-limits page in a web view. The URL
 * path is the view model's userCurrency followed by "/account/selflimits".
 */
package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.NavCommand

class SelfLimitsLoader(private val viewModel: SettingsViewModel) : (() -> Unit) {
    override operator fun invoke() {
        val command = NavCommand.createWebView(
            baseUrl = viewModel.resources,
            url = "${viewModel.userCurrency}/account/selflimits"
        )
        viewModel.onEvent(NavigationEvent.OpenScreen(command))
    }
}
