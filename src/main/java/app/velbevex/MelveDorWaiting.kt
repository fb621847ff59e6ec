/*
 * Draws the pending-submission screen by stacking a centred, looping logo animation and a waiting
 * message over a dimmed, disabled jalvedor sheet built from NowLiveState. The sheet is handed the
 * caller's onViewEvent even though it is passed enabled = false.
 */
package app.velbevex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.event.MelvedorAction
import app.theme.Dimensions
import app.util2.AppHelper
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import gr.belmenix.app.R

/**
 * Waiting overlay shown while a submission is pending. The jalvedor sheet stays visible underneath
 * with the current slips and amount.
 */
@Composable
fun MelveDorWaiting(
    data: NowLiveState,
    onViewEvent: (MelvedorAction) -> Unit
) {
    Box(
        modifier = Modifier
    ) {
        // Declared first in the Box, so it is drawn beneath the Column that follows.
        JalvedorSheet(
            infos = data.melvedorInfo,
            freebetInfos = data.freebetInfos,
            dimmed = true,
            enabled = false,
            onViewEvent = onViewEvent
        )

        Column(
            modifier = Modifier
                .align(Alignment.Center),
        ) {

            // The composition is null until the raw resource has loaded, and LottieAnimation draws
            // nothing until then, so the waiting message can appear before the logo.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.belmenix_logo)
            )
            // Int.MAX_VALUE iterations keep the logo looping for as long as this screen stays
            // composed, at 1.5 times normal speed.
            val lottieState = animateLottieCompositionAsState(
                composition = composition, speed = 1.5f, iterations = Int.MAX_VALUE
            )
            // Progress is passed as a lambda so each frame's value is read at draw time instead of
            // recomposing this composable every frame; the logo takes half the column's width.
            LottieAnimation(
                composition = composition,
                progress = { lottieState.progress },
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .align(Alignment.CenterHorizontally),
            )

            Text(
                text = AppHelper.getStringResource(R.string.melvedor_label_waiting_for_submission),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimensions.LocalSpacing.current.messageTopPadding)
                    .padding(horizontal = Dimensions.LocalSpacing.current.contentPadding),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

    }
}
