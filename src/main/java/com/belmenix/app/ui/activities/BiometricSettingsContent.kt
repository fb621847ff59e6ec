/*
 * Renders the biometric settings screen: each composition reads the view model's state flow and
 * the biometric handler result, then passes both with a fresh BiometricSettingsEvents handler to
 * BiometricAuthSettingsScreen.
 */
package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.biometric2.biometricHandlerResultLifeCycleAware
import app.biometric.BiometricAuthSettingsScreen

class BiometricSettingsContent(
    private val activity: BiometricAuthSettingsActivity
) {
    @Composable
    operator fun invoke() {
        // Collection pauses while the activity's lifecycle is below started.
        val state by activity.viewModel.stateFlow.collectAsStateWithLifecycle()
        val biometricState = biometricHandlerResultLifeCycleAware(activity)
        BiometricAuthSettingsScreen(
            state = state,
            handlerResult = biometricState,
            onViewEvent = BiometricSettingsEvents(activity),
        )
    }
}
