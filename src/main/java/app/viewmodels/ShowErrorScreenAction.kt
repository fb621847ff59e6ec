package app.viewmodels

import app.event.NavigationEvent

/**
 * The change-password row's action: opens the password change screen.
 */
class ShowErrorScreenAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.onEvent(NavigationEvent.OpenPasswordChange)
}
