package com.belmenix.app.ui.activities

import app.viewmodels.WebViewModel
import com.belmenix.app.ui.fragments.commoncompose.viewevent.ComposeViewEvent

/**
 * Forwards every view event unchanged to the web view model.
 */
internal class ComposeViewEventAdapter(private val viewModel: WebViewModel) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        viewModel.onViewEvent(event)
    }
}
