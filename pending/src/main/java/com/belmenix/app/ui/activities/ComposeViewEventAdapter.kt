package com.belmenix.app.ui.activities

import app.viewmodels.WebViewModel
import app.event.AppEvent as ComposeViewEvent

/**
 * Forwards every view event unchanged to the web view model.
 */
internal class ComposeViewEventAdapter(private val viewModel: WebViewModel) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        viewModel.onViewEvent(event)
    }
}
