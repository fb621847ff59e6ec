/*
 * Wraps a SettingsViewModel as a no-argument callback that sends NavigationEvent.OpenUserProfile.
 */
package app.viewmodels

import app.event.NavigationEvent

internal class ScreenActionFunction(private val host: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        host.onEvent(NavigationEvent.OpenUserProfile)
    }
}
