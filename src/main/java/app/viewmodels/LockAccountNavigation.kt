package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.NavCommand

internal class LockAccountNavigation(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        // The URL is the selected culture (held in userCurrency) followed by the path; for example,
        // en gives "en/account/lockaccountoverview".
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
