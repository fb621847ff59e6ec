/*
 * Builds the settings screen's composable content from the fragment's nav controller and collected
 * view model state, with a SettingsEventHandler as its event callback.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import app.ui.tickets.SettingsScreen

internal class SettingsScreenContent(
    private val fragment: SettingsFragment,
) {

    @Composable
    operator fun invoke() {
        SettingsScreen(
            fragment.findNavController(),
            fragment.viewModelLazy.value.state.collectAsState().value,
            onEvent = SettingsEventHandler(fragment)
        )
    }
}
