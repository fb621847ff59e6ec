/*
 * Forwards every view event from the search screen straight to handleEvent on the fragment's view
 * model.
 */
package com.belmenix.app.ui.fragments

import app.event.AppEvent as ComposeViewEvent

/**
 * SearchFragment - Main event handler for SearchFragment
 */
class SearchViewEventHandler(
    private val fragment: SearchFragment
) : (ComposeViewEvent) -> Unit {
    override fun invoke(it: ComposeViewEvent) {
        fragment.viewModel.value.handleEvent(it)
    }
}
