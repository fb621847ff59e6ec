/*
 * Builds the ComposeSlots screen as a full-size column: an optional partner action bar sits above
 * a web view that fills the remaining height. The view model state, the fragment's pendingState
 * and the session are collected as lifecycle-aware state, so each emission recomposes the screen.
 * User input leaves through small function objects. Web actions and view events go to the view
 * model, and navigation and dismissal go through composeView's nav controller. The exclusion
 * button launches composeSlotsLogout in a coroutine scoped to the composition.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belmenix.app.entities.domain.getPartnerLicenceForBuild
import app.ui.components.PartnerActions
import app.webview.WebScreen

/**
 * ComposeSlotsFragment - Main compose content lambda for ComposeSlots screen
 */
class ComposeSlotsContentLambda(
    private val fragment: ComposeSlotsFragment,
    private val composeView: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state =
            fragment.getViewModel().state.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // pendingState supplies the feature flags and the partner licence; while it is null, the
        // wallet option stays hidden and the licence comes from the build.
        val baseUrl =
            fragment.pendingState.collectAsStateWithLifecycle()
        // The current session is the value used until sessionFlow emits. A null value would make
        // the non-null assertions below throw.
        val session =
            fragment.sessionLazy.getSessionFlow().collectAsStateWithLifecycle(fragment.sessionLazy.session)
        // The scope is tied to this composition, so an exclusion coroutine started from the
        // partner bar is cancelled when this content leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // The effect runs on first composition and restarts whenever userDidLogout changes,
        // passing the whole session state to LogoutCheckCoroutine.
        LaunchedEffect(session.value!!.userDidLogout, block = LogoutCheckCoroutine(fragment, session))

        // The wallet transfer actions are shown only when the config enables the chips wallet
        val showWalletTransferOption = baseUrl.value?.features?.chipsWallet ?: false

        Column(modifier = Modifier.fillMaxSize()) {
            if (session.value!!.isAuthenticated && showWalletTransferOption) {
                PartnerActions(
                    licence = baseUrl.value?.partnerLicence ?: getPartnerLicenceForBuild(),
                    isUserBlocked = session.value!!.hasCasinoExclusion,
                    onOpenChipMachine = WalletTransferClickAction(fragment, context),
                    onOpenExclusionChoice = ComposeSlotsLaunchAction(coroutineScope, fragment),
                    modifier =
                        Modifier.fillMaxWidth(),
                )
            }

            WebScreen(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = state.value,
                pageListener = ComposeViewNavigateAlternateAction(composeView),
                onDismiss = ComposeViewPopBackAlternateAction(composeView),
                onEvent = ComposeSlotsViewEventHandler(fragment.getViewModel()),
                onWebViewEvent = ComposeSlotsActionDispatcher(fragment),
            )
        }
    }
}
