package app.viewmodels

import app.event.NavigationEvent

/**
 * The messages row's action: opens the inbox.
 */
class ShowErrorRetryAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.onEvent(NavigationEvent.OpenInbox)
}
