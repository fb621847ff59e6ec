/*
 * Dispatches every event from the live screen. Event details, payin and info urls open the web
 * fragment, and external links open through an ACTION_VIEW intent. Lifecycle events join or leave
 * the SignalR group and reload data. Bet selections go through jalveDorManager and then open or
 * close the melvedor, and melvedor actions go to melvedorManager. Any event that no branch matches
 * ends in UnhandledEventException.
 */
package com.belmenix.app.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.jalvedor.JalveDorSource
import app.jalvedor.JalveDorManager.ToggleResult
import com.belmenix.app.entities.domain.BetSelectData
import app.exceptions.UnhandledEventException
import app.event.AppEvent
import app.event.HyperlinkClicked
import app.event.LoginAction
import app.event.MelvedorAction
import app.event.ScreenLifecycleEvent
import app.event.SportEvent
import app.event.UpdateScrollPositionEvent
import app.ui.dialog.ScrollPosition
import app.ui.nav.NavCommand
import gr.belmenix.app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LiveEventHandler(
    private val view: ComposeView,
    private val fragment: LiveFragment,
) : (AppEvent) -> Unit {
    override fun invoke(event1: AppEvent) {
        val vm = fragment.viewModel
        // Navigation and link events are matched first. Everything else falls to the nested when,
        // whose else throws, so a new event type must be added to one of these branches or it
        // crashes the handler.
        when (val event: AppEvent = event1) {
            is MelvedorAction.NavigateToEventDetails -> {
                // The details url is built as /<environment>/live/event/<id>, so event id 42 gives
                // /<environment>/live/event/42. The title is the live event's name text, or null
                // when the id is not in liveEvents.
                view.findNavController().navigate(
                    resId = R.id.webFragment,
                    args = ComposeWebFragment.BundleFactory.createBundleFromUrl(
                        baseUrl = vm.config.config,
                        url = "/${vm.config.getEnvironmentName()}/live/event/${event.eventId}",
                        title = vm.liveEvents.value[event.eventId]?.name?.text
                    )
                )
            }

            is HyperlinkClicked -> try {
                // startActivity throws ActivityNotFoundException when no installed app matches the
                // ACTION_VIEW intent for this uri.
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(event.externalUrl) })
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this link; ignore the click.
            }


            is MelvedorAction.GotoPayin -> {
                // GotoPayin and OpenInfoUrl both open the event's absolute url in the web fragment
                // with no title, unlike event details, which builds a relative url from the
                // config.
                view.findNavController().navigate(
                    resId = R.id.webFragment,
                    args = ComposeWebFragment.BundleFactory.createBundle(
                        absoluteUrl = event.absoluteUrl,
                        title = null,
                    )
                )
            }

            is MelvedorAction.OpenInfoUrl -> {
                view.findNavController().navigate(
                    resId = R.id.webFragment,
                    args = ComposeWebFragment.BundleFactory.createBundle(
                        absoluteUrl = event.absoluteUrl,
                        title = null,
                    )
                )
            }


            else -> when (event) {
                is ScreenLifecycleEvent.OnScreenResume -> {
                    // Resume and pause mirror each other. The same receiver key group and the same
                    // liveEventStore listener added here are removed on pause, so every resume
                    // should be matched by a pause to avoid duplicate listeners.
                    vm.signalRClient.joinGroup(vm.signalRReceiverKey)
                    vm.signalRClient.addListener(vm.liveEventStore)
                    vm.reloadData()
                }

                is ScreenLifecycleEvent.OnScreenPause -> {
                    vm.signalRClient.leaveGroup(vm.signalRReceiverKey)
                    vm.signalRClient.removeListener(vm.liveEventStore)
                    // onScreenPaused is a suspend call, so it is launched in viewModelScope.
                    // launch returns at once, so the handler does not wait for it, and the work is
                    // cancelled when the view model is cleared.
                    vm.viewModelScope.launch { vm.onScreenPaused() }
                }

                is LoginAction.ReloadData -> vm.reloadData()
                is SportEvent.SelectNowSport -> {
                    // Switching sport also closes any open melvedor.
                    vm.sportIdFlow.update { event.sportId }
                    vm.melvedorManager.clearMelvedor()
                }

                is UpdateScrollPositionEvent -> vm.scrollState.update {
                    // Only the two known keys change the scroll state, and any other key returns
                    // the state unchanged. For example, KEY_SPORT_ROW with index 3 and offset 12
                    // stores ScrollPosition(3, 12) in sportRowScroll and leaves liveBetScroll as
                    // it was.
                    when (event.key) {
                        "SCROLL_KEY_LIVE_BET" -> it.copy(
                            liveBetScroll = ScrollPosition(
                                event.firstVisibleItemIndex,
                                event.firstVisibleItemScrollOffset
                            )
                        )

                        "KEY_SPORT_ROW" -> it.copy(
                            sportRowScroll = ScrollPosition(
                                event.firstVisibleItemIndex,
                                event.firstVisibleItemScrollOffset
                            )
                        )

                        else -> it
                    }
                }


                is MelvedorAction.SelectBet -> {
                    val betSelect = event.betSelectData
                    // toggleJalveDor adds or removes the selection. Only a LimitReached result is
                    // acted on here, and every other result falls through to the empty branch.
                    when (val result = vm.jalveDorManager.toggleJalveDor(betSelect, betSelect.isLive)) {
                        is ToggleResult.LimitReached -> {
                            // The limit from the result fills the bet_maximum_count_reached
                            // string, so a limit of 30 is formatted into the snackbar text. The
                            // command is placed in sideEffect for the screen to show and later
                            // clear through LiveClearAction.
                            vm.sideEffect.update {
                                NavCommand.ShowSnackBar(
                                    vm.resourceProvider.format(
                                        R.string.bet_maximum_count_reached,
                                        result.limit
                                    )
                                )
                            }
                        }

                        else -> {}
                    }
                    // For live selections the melvedor follows the toggle. It opens when the
                    // outcome is now in the bet slip and closes when the toggle took it out.
                    if (betSelect.isLive) {
                        // outcomeIds is read after the toggle, so membership reflects what the
                        // toggle just did rather than the state before it.
                        if (betSelect.outcomeId in vm.jalveDorManager.outcomeIds.value) {
                            vm.melvedorManager.initMelvedor(betSelect, null)
                            // Each new melvedor starts without a freebet.
                            vm.melvedorManager.setFreebetId(null)
                        } else {
                            vm.melvedorManager.clearMelvedor()
                        }
                    }
                }


                is MelvedorAction.SaveMelvedor -> {
                    // The stake and freebet come from the event, and the source is always
                    // JalveDorSource.Live for saves from this screen.
                    vm.melvedorManager
                        .saveMelvedor(event.amount, event.freebetId, JalveDorSource.Live)
                }

                is MelvedorAction.ChangeMelvedorStake -> {
                    vm.melvedorManager.updateStake(event.amount)
                }

                is MelvedorAction.MelvedorAcceptNewOdds -> {
                    vm.melvedorManager.acceptNewMelvedorOdds()
                }

                is MelvedorAction.CloseMelvedorUI -> {
                    vm.melvedorManager.clearMelvedor()
                }

                is MelvedorAction.RemoveBetAndCloseMelvedorUI -> {
                    // The melvedor is closed before the bet slip call. The selection is rebuilt
                    // from the event's ids with isLive set to true; the toggle takes it out.
                    vm.melvedorManager.clearMelvedor()
                    // The result of this toggle is ignored, so a LimitReached result here shows no
                    // snackbar.
                    vm.jalveDorManager
                        .toggleJalveDor(
                            BetSelectData(event.eventId, true, event.outcomeId, event.marktetId), true
                        )
                }

                is MelvedorAction.UpdateSelectedFreebetForMelvedor -> {
                    vm.melvedorManager.setFreebetId(event.freebetBonusId)
                }

                is MelvedorAction.ToggleTaxInfoVisibility -> {
                    vm.melvedorManager.toggleTaxInfo()
                }

                is LoginAction.StartWebActivity -> {
                    // Opening the web activity goes through sideEffect rather than direct
                    // navigation, so the screen carries it out and then resets it as it does with
                    // the snackbar.
                    vm.sideEffect.update {
                        NavCommand.createWebView(baseUrl = vm.config.config, url = event.url)
                    }
                }

                else -> throw UnhandledEventException(event)
            }
        }
    }
}
