/*
 * Shows one card on a full-screen background and picks its content from the status in a
 * NowLiveState. Every child view sends user actions to the same onClick callback. IDLE and
 * CALLING_API both show the JalvedorSheet, which is passed enabled = false while CALLING_API is
 * active. Each of the other three statuses swaps in its own view: waiting, submission success or
 * error. Because onClick defaults to NoOpClickAction, callers that do not handle actions can leave
 * it out.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.event.MelvedorAction
import app.velbevex.JalvedorSheet
import app.velbevex.FreebetError
import app.velbevex.NowLiveState
import app.velbevex.MelveDorSubmissionSuccess
import app.velbevex.MelveDorWaiting
import app.theme.AppColors
import app.theme.LocalSpacing

/**
 * Fills the screen with the background and shows one card whose content follows data.status.
 */
@Composable
fun SportCard(
    modifier: Modifier = Modifier,
    data: NowLiveState,
    onClick: (MelvedorAction) -> Unit = NoOpClickAction,
) {
    Box(
        modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)) {
        // The caller's modifier applies only to the Box; the Card takes just its own padding.
        Card(
            Modifier
                .padding(LocalSpacing.current.cardPadding),
            shape = RoundedCornerShape(LocalSpacing.current.cardCornerRadius),
            elevation = CardDefaults.cardElevation(8.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        ) {
            // with(data) lets status, melvedorInfo and freebetInfos refer to the state directly,
            // and makes this the whole state that is passed to MelveDorWaiting.
            with(data) {
                when (status) {
                    // Both statuses keep the same sheet on screen, so a call in progress does not
                    // replace the layout; only the enabled flag changes.
                    NowLiveState.Status.IDLE,
                    NowLiveState.Status.CALLING_API,
                    ->
                        JalvedorSheet(
                            infos = melvedorInfo,
                            freebetInfos = freebetInfos,
                            enabled = status != NowLiveState.Status.CALLING_API,
                            onViewEvent = onClick
                        )
                    // MelveDorWaiting gets the whole state, not single fields, together with the
                    // shared callback.
                    NowLiveState.Status.WAITING_FOR_SUBMISSION -> MelveDorWaiting(this, onClick)
                    // This is the only branch that sets a width; the success view fills the card's
                    // width.
                    NowLiveState.Status.SUBMISSION_SUCCESS -> MelveDorSubmissionSuccess(Modifier.fillMaxWidth(), onClick)
                    // The error view takes its callback through the named onAction parameter and
                    // gets no data from the state.
                    NowLiveState.Status.UNRECOVERABLE_ERROR -> FreebetError(onAction = onClick)
                }
            }
        }
    }
}
