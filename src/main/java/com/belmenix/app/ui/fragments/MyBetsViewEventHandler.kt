/*
 * Routes My Bets view events to the view model and its four web views. A screen resume sends a
 * resume event to the visible tab's web view and, if an error is set, also reloads it. Tab
 * switches clear the error and update the selected tab. Web action requests go to the web view
 * chosen by the event's tab index. Opening login and its completion go through sideEffect, and any
 * other event throws UnhandledEventException.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import app.exceptions.UnhandledEventException
import gr.belmenix.app.R
import kotlinx.coroutines.flow.update
import app.models.MyBetsViewState
import app.ui.nav.NavCommand
import app.event.AppEvent as ComposeViewEvent
import app.event.LoginAction
import app.event.SideEffectTriggered
import app.event.WebEvent
import app.event.WebEvent2
import app.viewmodels.MyBetsViewModel
import app.webview.WebViewAction as WebActions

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
                // to cashout, open and settled; any other tab gets no resume event.
                when (viewModel.selectedTopLevelTab.value) {
                    // For example, top tab 1 with My Bets tab 3 resumes openWebView, while top tab
                    // 1 with My Bets tab 1 resumes nothing.
                    0 -> viewModel.jalveDorWebView
                    else -> when (viewModel.selectedMyBetsTab.value) {
                        2 -> viewModel.cashoutWebView
                        3 -> viewModel.openWebView
                        4 -> viewModel.settledWebView
                        else -> null
                    }
                }?.handleEvent(WebEvent2.ScreenResume)

                // The reload picks the web view the same way as the resume above, runs only while
                // an error is held, and sets directBaseLoad to true.
                if (viewModel.error.value != null) {
                    when (viewModel.selectedTopLevelTab.value) {
                        0 -> viewModel.jalveDorWebView
                        else -> when (viewModel.selectedMyBetsTab.value) {
                            2 -> viewModel.cashoutWebView
                            3 -> viewModel.openWebView
                            4 -> viewModel.settledWebView
                            else -> null
                        }
                    }?.handleEvent(WebEvent2.WebAction(action = WebActions.Reload(directBaseLoad = true)))
                }
            }

            is WebEvent.SwitchTopLevelTab -> {
                // Clearing the error first means a later resume on the new tab sends only the
                // resume event, with no reload, unless a new error is set.
                viewModel.error.update { null }
                val sessionState = viewModel.sessionRepository.session
                // The sink receives the new tab index with the bet count read from the current
                // session, before selectedTopLevelTab itself changes.
                val action = MyBetsViewState(event.tabIndex, betCount = sessionState.jalveDorBetCount)
                viewModel.sessionSink.attachSink(action)
                viewModel.selectedTopLevelTab.value = event.tabIndex
            }

            is WebEvent.SwitchMyBetsTab -> {
                viewModel.error.update { null }
                viewModel.selectedMyBetsTab.value = event.tabIndex
            }

            is WebEvent.WebActionRequested -> {
                // Tab indexes here match the resume mapping: 0, 2, 3 and 4 are supported, while 1
                // or any other index throws a RuntimeException.
                when (val tab = event.tab) {
                    0 -> viewModel.jalveDorWebView.handleEvent(WebEvent2.WebAction(event.action))
                    2 -> viewModel.cashoutWebView.handleEvent(WebEvent2.WebAction(event.action))
                    3 -> viewModel.openWebView.handleEvent(WebEvent2.WebAction(event.action))
                    4 -> viewModel.settledWebView.handleEvent(WebEvent2.WebAction(event.action))
                    else -> throw RuntimeException("WebView Action for Tab $tab not supported")
                }
            }

            is LoginAction.OpenLogin -> {
                // The login navigation carries SideEffectTriggered as its finish event, which the
                // branch below handles by setting sideEffect back to null.
                viewModel.sideEffect.value =
                    NavCommand.NavigateToDestination(
                        destinationId = R.id.loginFragment,
                        args = Bundle(),
                        finishEvent = SideEffectTriggered,
                    )
            }

            is SideEffectTriggered -> viewModel.sideEffect.value = null

            else -> throw UnhandledEventException(event)
        }
    }
}
