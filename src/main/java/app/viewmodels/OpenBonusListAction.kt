/*
 * A no-argument callback that asks the settings view model to open the account bonus list in a web
 * view, at a path starting with the user's currency.
 */
package app.viewmodels

import app.event.NavigationEvent
import app.ui.nav.NavCommand

class OpenBonusListAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(
            NavigationEvent.OpenScreen(
                NavCommand.createWebView(
                    viewModel.resources,
                    "${viewModel.userCurrency}/account/bonuslist"
                )
            )
        )
    }
}
