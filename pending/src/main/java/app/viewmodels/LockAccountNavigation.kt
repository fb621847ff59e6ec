package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.Command

internal class LockAccountNavigation(private val viewModel: SettingsViewModel) {
    operator fun invoke() {
        // The URL is the currency followed by the path; for example, € gives
        // "€/account/lockaccountoverview".
        val webCommand = Command.createWebView(
            resources = viewModel.resources,
            url = StringBuilder().apply {
                append(viewModel.userCurrency)
                append("/account/lockaccountoverview")
            }.toString()
        )
        viewModel.onEvent(NavigationEvent.OpenScreen(webCommand))
    }
}
