/*
 * Routes pre-match screen events in two ways. A request for event details opens the web fragment,
 * with arguments the view model builds from the event id. Every other event goes to the view
 * model's handleEvent.
 */
package com.belmenix.app.ui.fragments

import app.viewmodels.PreMatchesBaseViewModel
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.event.AppEvent
import app.event.MelvedorAction
import gr.belmenix.app.R

internal class BestsellerEventHandler(
    private val view: ComposeView,
    private val viewModel: PreMatchesBaseViewModel,
) : (AppEvent) -> Unit {
    override fun invoke(event1: AppEvent) {
        when (val event: AppEvent = event1) {
            is MelvedorAction.NavigateToEventDetails -> {
                view.findNavController().navigate(
                    resId = R.id.webFragment,
                    args = viewModel.buildEventOfferArguments(event.eventId),
                )
            }

            else -> {
                viewModel.handleEvent(event)
            }
        }
    }
}
