package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belmenix.app.entities.domain.partnerLicenceForBuild
import app.ui.components.PartnerActions
import ui.webContentModifier
import app.webview.WebScreen

/**
 * ComposeSlotsFragment - Main compose content lambda for ComposeSlots screen
 */
class ComposeSlotsContentLambda(
    private val fragment: ComposeSlotsFragment,
    private val composeView: ComposeView
) : (Composer, Int) -> Unit {
    /**
     * Skips the body when no input changed and the composer allows skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state =
                fragment.getViewModel().state.collectAsStateWithLifecycle()
            val context = LocalContext.current
            val baseUrl =
                fragment.pendingState.collectAsStateWithLifecycle()
            // initialSession is the value used until sessionFlow emits. A null value would make
            // the non-null assertions below throw.
            val session =
                fragment.sessionLazy.sessionFlow.collectAsStateWithLifecycle(fragment.sessionLazy.initialSession)
            // Scope tied to this composition. Logout work launched from it is cancelled when the
            // composition leaves.
            val coroutineScope = rememberCoroutineScope()

            // Runs once on first composition, then restarts whenever userDidLogout changes value,
            // cancelling the previous run.
            LaunchedEffect(session.value!!.userDidLogout) {
                onUserDidLogoutChanged(fragment, session)
            }

            // The wallet transfer actions are shown only when the config enables the chips wallet
            val showWalletTransferOption = baseUrl.value?.features?.chipsWallet ?: false

            // Partner actions, when shown, sit above the web screen in the same column.
            Column(modifier = Modifier.fillMaxSize()) {
                // Both conditions are required: a logged-out user never sees wallet actions, even
                // when chipsWallet is on.
                if (session.value!!.isAuthenticated && showWalletTransferOption) {
                    // With no config yet, the licence falls back to partnerLicenceForBuild.
                    PartnerActions(
                        partnerLicence = baseUrl.value?.partnerLicence ?: partnerLicenceForBuild,
                        showCasinoExclusionDialog = session.value!!.hasCasinoExclusion,
                        onClickTransferToCasino = WalletTransferClickAction(fragment, context),
                        onLogoutClicked = ComposeSlotsLaunchAction(coroutineScope, fragment),
                        modifier =
                            Modifier.fillMaxWidth(),
                        composer,
                        0x6000,
                        0x0
                    )
                }

                // The web screen is always shown, whether or not partner actions appear.
                WebScreen(
                    modifier = Modifier.fillMaxWidth().webContentModifier(),
                    state = state.value,
                    onNavigate = ComposeViewNavigateAlternateAction(composeView),
                    onNavigateBack = ComposeViewPopBackAlternateAction(composeView),
                    onViewEvent = ComposeSlotsViewEventHandler(fragment.getViewModel()),
                    onSendWebAction = ComposeSlotsActionDispatcher(fragment),
                    composer,
                    0x40,
                    0x0,
                )
            }
        }
    }
}
