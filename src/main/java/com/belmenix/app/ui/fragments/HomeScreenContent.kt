/*
 * Builds the home screen's composable content: the fragment's nav controller, the current UI state
 * collected from the lazily resolved view model, a full-size modifier, and a HomeEventHandler that
 * receives every screen event.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import home.HomeScreen

internal class HomeScreenContent(
    private val fragment: HomeFragment,
) {

    @Composable
    operator fun invoke() {
        HomeScreen(
            fragment.findNavController(),
            fragment.viewModelLazy.value.uiState.collectAsState().value,
            Modifier.fillMaxSize(),
            HomeEventHandler(fragment)
        )
    }
}
