package app.biometric2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.belmenix.app.utils.biometric.handler.state.FaceState

/**
 * Shows the failure card for a face that was not recognised; its retry row calls [onRetry].
 */
@Composable
fun ColumnScope.FaceStatus(state: FaceState, onRetry: () -> Unit) {
    when (state) {
        is FaceState.FaceRecognitionState -> with(FaceErrorCardContent(state.copy(onRetry = onRetry))) { Content() }
    }
}
