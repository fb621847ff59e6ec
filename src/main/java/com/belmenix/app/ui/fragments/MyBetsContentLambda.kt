/*
 * Builds the My Bets screen from the view model state, collected lifecycle-aware so that updates
 * recompose it. Navigation and back go through composeView's nav controller, and view events go to
 * MyBetsViewEventHandler.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.mybets.MyBetsScreen

/**
 * MyBetsFragment - Main compose content lambda
 */
class MyBetsContentLambda(
    private val fragment: MyBetsFragment,
    private val composeView: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The view model is read once per composition and shared by the state collection and the
        // event handler.
        val viewModel = fragment.viewModel.value
        val state =
            viewModel.state.collectAsStateWithLifecycle()
        MyBetsScreen(
            modifier = Modifier.fillMaxSize(),
            state = state.value,
            onNavigate = ComposeViewNavigateAction(composeView),
            onNavigateBack = ComposeViewPopBackAction(composeView),
            onViewEvent = MyBetsViewEventHandler(viewModel),
        )
    }
}
