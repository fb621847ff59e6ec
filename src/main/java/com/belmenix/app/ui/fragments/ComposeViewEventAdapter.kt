/*
 * Forwards every event raised by a composed screen, unchanged, to the web view model's
 * onViewEvent, so the view model can be handed over as a plain one-argument callback.
 */
package com.belmenix.app.ui.fragments

import app.viewmodels.WebViewModel
import app.event.AppEvent as ComposeViewEvent

internal class ComposeViewEventAdapter(
    private val viewModel: WebViewModel,
) : Function1<ComposeViewEvent, Unit> {

    override fun invoke(event: ComposeViewEvent) {
        viewModel.onViewEvent(event)
    }
}
