/*
 * Callable that sends the biometric-settings navigation event to its view model.
 */
package app.viewmodels

import app.event.NavigationEvent

class RetryAction(private val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() = 
        viewModel.onEvent(NavigationEvent.OpenBiometricAuthSettings)
}
