package com.belmenix.app.ui.fragments

import viewevent.ComposeViewEvent

/**
 * SearchFragment - Main event handler for SearchFragment
 */
class SearchViewEventHandler(
    private val fragment: SearchFragment
) : (ComposeViewEvent) -> Unit {
    override fun invoke(it: ComposeViewEvent) {
        // Delegates every event to the search view model unchanged.
        fragment.searchViewModel.handleEvent(it)
    }
}
