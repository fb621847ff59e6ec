/*
 * A zero-argument callback that sends OpenAccountSummary to the given SettingsViewModel.
 */
package app.viewmodels

import app.event.NavigationEvent

internal class EventHandlerAction(val handler: SettingsViewModel) : Function0<Unit> {
    override fun invoke() {
        handler.onEvent(NavigationEvent.OpenAccountSummary)
    }
}
