/*
 * Builds the search screen's composable content from the fragment's nav controller and its view
 * model state, and routes screen events to a SearchViewEventHandler built from the fragment.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import search.SearchScreen

internal class SearchScreenContent(
    private val fragment: SearchFragment,
) {

    @Composable
    operator fun invoke() {
        // The State is read in composition, so SearchScreen recomposes whenever the flow emits.
        val uiState = fragment.viewModel.value.state.collectAsState()
        SearchScreen(
            fragment.findNavController(), uiState.value,
            onViewEvent =
                SearchViewEventHandler(
                    fragment
                )
        )
    }
}
