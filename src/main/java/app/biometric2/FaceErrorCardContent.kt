/*
 * Draws the body of a face recognition failure card as a centered column: a failure animation, a
 * message, and a stack of tappable text rows with thin gray lines between them. The content is an
 * extension on ColumnScope, so it can only be called inside a Column. Every choice comes from the
 * FaceRecognitionState given to the constructor. isError picks the message and drops the retry
 * row, and canUseFingerprint adds the fingerprint row. Each row sends its tap to the matching
 * callback on that state.
 */
package app.biometric2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belmenix.app.utils.biometric.handler.state.FaceState.FaceRecognitionState
import gr.belmenix.app.R

/**
 * The state is a constructor val, so the card shows one fixed snapshot, and a changed state needs
 * a new FaceErrorCardContent.
 */
class FaceErrorCardContent(
    private val state: FaceRecognitionState
) {
    @Composable
    fun ColumnScope.Content() {
        // A fixed light gray is used instead of a theme color, so the message keeps this color
        // whatever theme is active.
        val textColor = Color.LightGray

        Column(
            modifier = Modifier
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // rememberLottieComposition parses the raw resource asynchronously and yields null
            // until it is ready, so the first frames can show no animation. LottieAnimation plays
            // it once because no iteration count is passed.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.face_id_failed)
            )
            LottieAnimation(
                composition = composition,
                modifier = Modifier.width(100.dp).height(100.dp)
            )

            // For example, isError = true shows the recognition error text, while isError = false
            // shows the not-recognised text above a retry option.
            Text(
                text = if (state.isError) stringResource(R.string.biometric_huawei_face_recognition_error) else stringResource(R.string.biometric_huawei_face_recognition_not_recognised),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = textColor,
                textAlign = TextAlign.Center,
            )
            // Thin separator line between the entries
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(Color.Gray)
            )

            // When isError is true, both the retry row and its separator are skipped, so the list
            // goes straight to the fingerprint or cancel row.
            if (!state.isError) {
                Text(
                    text = stringResource(R.string.biometric_huawei_retry_face_recognition),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onClick = { state.onRetry.invoke() }
                        )
                        .padding(12.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color.Gray)
                )
            }
            // This check is independent of isError. For example, isError = true with
            // canUseFingerprint = false leaves only the cancel row under the message.
            if (state.canUseFingerprint) {
                Text(
                    text = stringResource(R.string.biometric_huawei_use_fingerprint_id),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onClick = { state.onUseFingerprint.invoke() }
                        )
                        .padding(12.dp),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color.Gray)
                )
            }
            // Cancel is always shown, always last, and has no separator after it. Its label is the
            // platform's built-in cancel string.
            Text(
                text = stringResource(android.R.string.cancel),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true),
                        onClick = { state.onCancel.invoke() }
                    )
                    .padding(12.dp),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}
