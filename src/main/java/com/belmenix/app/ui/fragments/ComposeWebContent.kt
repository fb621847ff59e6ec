/*
 * Builds the web screen's composable content from a fragment and its ComposeView. It reads the
 * fragment view model's current state and passes WebScreen four callback objects: a
 * ComposeViewNavigateThirdAction built from the view, an up-navigation callback, and two adapters
 * that forward screen events and web actions back into the view model.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.fillMaxSize
import app.webview.WebScreen

internal class ComposeWebContent(
    private val fragment: ComposeWebFragment,
    private val view: ComposeView,
) {

    @Composable
    operator fun invoke() {
        WebScreen(
            modifier = Modifier.fillMaxSize(),
            state = fragment.viewModel.state.collectAsState().value,
            ComposeViewNavigateThirdAction(view),
            ComposeViewUpdate(view),
            ComposeViewEventAdapter(fragment.viewModel),
            WebActionHandlerAdapter(fragment)
        )
    }
}
