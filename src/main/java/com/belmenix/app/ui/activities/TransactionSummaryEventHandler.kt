/*
 * Maps transaction-summary events onto the view model. Detail requests set navCommand to a
 * web-view command, and resume and reload events call reload. Extended-detail requests launch a
 * coroutine, and SideEffectTriggered clears navCommand. Unknown events throw
 * UnhandledEventException.
 */
package com.belmenix.app.ui.activities

import androidx.lifecycle.viewModelScope
import app.event.LoginAction
import app.event.ReloadOnScreenResume
import app.event.SideEffectTriggered
import app.event.TransactionDetailEvent
import app.exceptions.UnhandledEventException
import app.ui.nav.NavCommand
import app.event.AppEvent as ComposeViewEvent
import kotlinx.coroutines.launch

internal class TransactionSummaryEventHandler(private val activity: TransactionSummaryActivity) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        val viewModel = activity.viewModel.value
        when (event) {
            is TransactionDetailEvent.GotoTransactionDetail -> {
                val url = event.relativeUrl
                // Without a relative URL, the handler builds a new-ticket path from the
                // transaction id. For id 42 that is
                // /mailbox/newticket?JournalID=42&ticketReference=Account, combined with the base
                // URL config.
                viewModel.navCommand.value = if (url == null) {
                    NavCommand.createWebView(viewModel.baseUrlConfig, "/mailbox/newticket?JournalID=${event.id}&ticketReference=Account")
                } else {
                    NavCommand.createWebView(viewModel.baseUrlConfig, url)
                }
            }

            // These three branches match by equality rather than by type, so only those exact
            // values reach them.
            ReloadOnScreenResume -> viewModel.reload()
            LoginAction.ReloadData -> viewModel.reload()
            SideEffectTriggered -> viewModel.navCommand.value = null
            is TransactionDetailEvent.RequestExtendedTransactionDetails -> {
                viewModel.viewModelScope.launch {
                    viewModel.requestExtendedTransactionDetails()
                }
            }

            else -> throw UnhandledEventException(event)
        }
    }
}
