/*
 * Opens the currency-specific payout page in a web view by sending a navigation event through the
 * settings view model.
 */
package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.NavCommand

class PayoutNavigation(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        val navCommand = NavCommand.createWebView(
            baseUrl = viewModel.resources,
            url = "${viewModel.userCurrency}/payout"
        )
        viewModel.onEvent(NavigationEvent.OpenScreen(navCommand))
    }
}
