package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.NavCommand

internal class LockAccountNavigation(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        // The URL is the currency followed by the path; for example, € gives
        // "€/account/lockaccountoverview".
        val webCommand = NavCommand.createWebView(
            baseUrl = viewModel.resources,
            url = StringBuilder().apply {
                append(viewModel.userCurrency)
                append("/account/lockaccountoverview")
            }.toString()
        )
        viewModel.onEvent(NavigationEvent.OpenScreen(webCommand))
    }
}
