/*
 * Handles bets screen events in three ways. Event details open in the web fragment. External links
 * open in another app through an ACTION_VIEW intent. Every other event goes to the view model's
 * onEvent.
 */
package com.belmenix.app.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.event.AppEvent
import app.event.HyperlinkClicked
import app.event.MelvedorAction
import gr.belmenix.app.R

internal class BetsEventHandler(
    private val view: ComposeView,
    private val fragment: BetsFragment,
) : (AppEvent) -> Unit {
    override fun invoke(event1: AppEvent) {
        when (val event: AppEvent = event1) {
            is MelvedorAction.NavigateToEventDetails -> {
                // The url joins the environment name and the event id, so event id 42 gives
                // /<environment>/bettingoffer/eventoffer/42, passed along with the config's base
                // url. The title is the pre-match name for that id, or null when the id is not in
                // the current map.
                view.findNavController().navigate(
                    resId = R.id.webFragment,
                    args = ComposeWebFragment.BundleFactory.createBundleFromUrl(
                        baseUrl = fragment.viewModel.config.config,
                        url = "/${fragment.viewModel.config.getEnvironmentName()}/bettingoffer/eventoffer/${event.eventId}",
                        title = fragment.viewModel.preMatches.value[event.eventId]?.name
                    )
                )
            }

            is HyperlinkClicked -> {
                try {
                    // startActivity throws ActivityNotFoundException when no app matches the
                    // ACTION_VIEW intent for the parsed uri, and the catch below turns that into a
                    // no-op.
                    view.context.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(event.externalUrl)
                        }
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; ignore the click.
                }
            }

            else -> fragment.viewModel.onEvent(event)
        }
    }
}
