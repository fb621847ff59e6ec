package com.belmenix.app.ui.fragments

import app.event.AppEvent as ComposeViewEvent
import app.viewmodels.WebViewModel

/**
 * ComposeSlotsFragment - Main view event handler for ComposeSlots screen
 */
class ComposeSlotsViewEventHandler(
    private val viewModel: WebViewModel
) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        // Passes every event through unchanged.
        viewModel.onViewEvent(event)
    }
}
