/*
 * Turns biometric settings screen events into view model changes. Error and system-settings events
 * each become the single pending value in sideEffectFlow, which a SideEffectTriggered event clears
 * back to null. Toggling biometric use writes the flag to sessionFlow and then calls the account
 * repository. Any other event throws UnhandledEventException.
 */
package com.belmenix.app.ui.activities

import android.content.Intent
import android.provider.Settings
import app.exceptions.UnhandledEventException
import app.event.AppEvent
import app.event.BiometricAction
import app.event.SideEffectTriggered
import kotlinx.coroutines.flow.update
import app.ui.nav.NavCommand

class BiometricSettingsEvents(
    private val activity: BiometricAuthSettingsActivity
) : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) {
        val viewModel = activity.viewModel
        when (event) {
            is BiometricAction.DisplayBiometricError -> {
                // The update ignores the old value, so it replaces any side effect that has not
                // been consumed yet.
                viewModel.sideEffectFlow.update {
                    NavCommand.ShowSnackBar(
                        text = event.message,
                        snackBarStyle = NavCommand.ShowSnackBar.SnackBarStyle.Error
                    )
                }
            }
            is BiometricAction.UseBiometricAuth -> {
                // The flag is written before the repository calls, so it is already set even if
                // one of those calls throws.
                viewModel.sessionFlow.update { event.use }
                with(viewModel.accountRepository) {
                    if (event.use) {
                        invalidateSession()
                    } else {
                        // Turning it off clears stored credentials first and then logs out
                        // locally; turning it on only invalidates the session.
                        resetCredentials()
                        logoutLocally()
                    }
                }
            }
            BiometricAction.GotoSystemSettings -> {
                viewModel.sideEffectFlow.update { NavCommand.StartIntent(Intent(Settings.ACTION_SETTINGS)) }
            }
            is SideEffectTriggered -> {
                viewModel.sideEffectFlow.update { null }
            }
            else -> throw UnhandledEventException(event)
        }
    }
}
