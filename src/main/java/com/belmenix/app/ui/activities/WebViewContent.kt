/*
 * Draws the web view screen as a Compose column, with an optional session bar above a web screen.
 * Every value shown comes from flows on the activity, its view model and its web view controller.
 * Each flow is collected as state, so a new emission recomposes the layout, and collection runs
 * only while the lifecycle is at least started.
 */
package com.belmenix.app.ui.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.SessionBar
import com.belmenix.app.ui.fragments.ComposeViewEventAdapter
import app.webview.WebScreen

class WebViewContent(private val activity: WebViewActivity) {

    @Composable
    operator fun invoke() {
        val webViewController by activity.webViewController
        val viewModel = activity.viewModel
        val webScreenState by viewModel.state.collectAsStateWithLifecycle()
        // Until the session flow first emits, the bar shows the controller's current session.
        val session by webViewController.getSessionFlow().collectAsStateWithLifecycle(
            initialValue = webViewController.session
        )
        val isToolbarVisible by activity.toolbarState.collectAsStateWithLifecycle()
        val title by activity.titleState.collectAsStateWithLifecycle()
        val userButtonState by activity.userButtonsState.collectAsStateWithLifecycle()
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // When the toolbar flow is false, the bar is left out and the web screen takes the top
            // of the column.
            if (isToolbarVisible) {
                // Deposit and withdraw use the same page action type and differ only in the page
                // key passed to it.
                SessionBar(
                    session = session,
                    modifier = Modifier.fillMaxWidth(),
                    title = title,
                    authenticated = userButtonState,
                    onClick = WebViewFinishAction(activity),
                    onDeposit = WebViewPageAction(activity, "payin"),
                    onWithdraw = WebViewPageAction(activity, "payout")
                )
            }
            // clipToBounds keeps the web screen's drawing inside its own bounds, so it cannot
            // paint over the bar above it.
            WebScreen(
                modifier = Modifier.fillMaxWidth().clipToBounds(),
                state = webScreenState,
                pageListener = NoFragmentNavigationHandler,
                onDismiss = WebViewDismissAction(activity),
                onEvent = ComposeViewEventAdapter(viewModel),
                onWebViewEvent = WebViewActionHandler(activity)
            )
        }
    }
}
