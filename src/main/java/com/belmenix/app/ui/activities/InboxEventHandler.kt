/*
 * Turns inbox screen events into view-model changes. Ticket and contact-center events put a
 * web-view navigation command into sideEffect. A load event sets the loading flag and starts
 * ticket loading in the view model's scope. SideEffectTriggered clears the pending command, and
 * any other event type throws UnhandledEventException.
 */
package com.belmenix.app.ui.activities

import androidx.lifecycle.viewModelScope
import app.cache.UrlUtils
import app.event.SideEffectTriggered
import app.event.TicketEvent
import app.exceptions.UnhandledEventException
import app.ui.nav.NavCommand
import app.viewmodels.loadTickets
import app.event.AppEvent as ComposeViewEvent
import kotlinx.coroutines.launch

internal class InboxEventHandler(private val activity: InboxActivity) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        // The view model is fetched through the activity on every call rather than captured when
        // the handler is built.
        val viewModel = activity.viewModel.value
        when (event) {
            is TicketEvent.OpenTicketDetails -> {
                val ticket = event.ticket
                // The web view command stays in sideEffect until a SideEffectTriggered event sets
                // it back to null.
                viewModel.sideEffect.value = NavCommand.createWebView (
                    viewModel.context,
                    ticket.detailUrl,
                    ticket.subject
                )
            }

            is TicketEvent.OpenContactCenter -> {
                viewModel.sideEffect.value = NavCommand.createWebView (
                    viewModel.context,
                    UrlUtils.contactCenterUrl(viewModel.context)
                )
            }

            is TicketEvent.LoadTickets -> {
                // The flag is set synchronously before the coroutine is launched, so the next
                // state already shows loading while loadTickets runs.
                viewModel.isLoading.value = true
                viewModel.viewModelScope.launch {
                    viewModel.loadTickets()
                }
            }

            is SideEffectTriggered -> viewModel.sideEffect.value = null

            else -> throw UnhandledEventException(event)
        }
    }
}
