package com.belmenix.app.ui.fragments

import android.os.Bundle
import exceptions.UnhandledViewEventException
import gr.belmenix.app.R
import kotlinx.coroutines.flow.update
import app.models.MyBetsViewState
import app.ui.nav.NavCommand
import viewevent.ComposeViewEvent
import app.event.LoginAction
import app.event.SideEffectTriggered
import app.event.WebEvent
import app.event.WebEvent2
import app.viewmodels.MyBetsViewModel
import web.WebActions

/**
 * MyBetsFragment - Main event dispatcher for MyBetsFragment
 */
class MyBetsViewEventHandler(
    private val viewModel: MyBetsViewModel
) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        when (event) {
            is WebEvent.TabScreenResumed -> {
                // Top tab 0 maps to the bet slip web view. Otherwise My Bets tabs 2, 3 and 4 map
                // to open, cashout and settled; any other tab gets no resume event.
                when (viewModel.topLevelSelectedTab.value) {
                    0 -> viewModel.jalveDorWebView
                    else -> when (viewModel.myBetsSelectedTab.value) {
                        2 -> viewModel.openWebView
                        3 -> viewModel.cashoutWebView
                        4 -> viewModel.settledWebView
                        else -> null
                    }
                }?.handleEvent(WebEvent2.ScreenResume)

                // Only a screen with an error is reloaded, and it uses the cache. This mapping
                // must stay in step with the one above.
                if (viewModel.error.value != null) {
                    when (viewModel.topLevelSelectedTab.value) {
                        0 -> viewModel.jalveDorWebView
                        else -> when (viewModel.myBetsSelectedTab.value) {
                            2 -> viewModel.openWebView
                            3 -> viewModel.cashoutWebView
                            4 -> viewModel.settledWebView
                            else -> null
                        }
                    }?.handleEvent(WebEvent2.WebAction(action = WebActions.Reload(withCache = true)))
                }
            }

            is WebEvent.SwitchTopLevelTab -> {
                // The error is cleared first so the newly shown tab does not inherit the old tab's
                // error.
                viewModel.error.update { null }
                val sessionState = viewModel.sessionStore.getSession()
                // The bet count is read from the current session at switch time, not kept up to
                // date afterwards.
                val action = MyBetsViewState(event.tabIndex, jalveDorBetCount = sessionState.jalveDorBetCount)
                viewModel.jalveDorStore.dispatch(action)
                // The store is dispatched before the selected tab changes, so observers of the tab
                // see the updated store.
                viewModel.topLevelSelectedTab.value = event.tabIndex
            }

            is WebEvent.SwitchMyBetsTab -> {
                // The error is cleared before switching, as with top-level tabs.
                viewModel.error.update { null }
                viewModel.myBetsSelectedTab.value = event.tabIndex
            }

            is WebEvent.WebActionRequested -> {
                // Uses the same indexes as the resume mapping. Tab 1 and any unknown value throw.
                when (val tab = event.tab) {
                    0 -> viewModel.jalveDorWebView.handleEvent(WebEvent2.WebAction(event.action))
                    2 -> viewModel.openWebView.handleEvent(WebEvent2.WebAction(event.action))
                    3 -> viewModel.cashoutWebView.handleEvent(WebEvent2.WebAction(event.action))
                    4 -> viewModel.settledWebView.handleEvent(WebEvent2.WebAction(event.action))
                    else -> throw RuntimeException("WebView Action for Tab $tab not supported")
                }
            }

            is LoginAction.OpenLogin -> {
                // Navigation is expressed as state. The screen performs it, then sends
                // SideEffectTriggered.
                viewModel.sideEffect.value =
                    NavCommand.NavigateToDestination(
                        destinationId = R.id.loginFragment,
                        args = Bundle(),
                        onCompletedEvent = SideEffectTriggered,
                    )
            }

            is SideEffectTriggered -> viewModel.sideEffect.value = null

            else -> throw UnhandledViewEventException(event)
        }
    }
}
