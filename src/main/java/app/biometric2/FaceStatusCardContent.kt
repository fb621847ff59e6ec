/*
 * Shows the live face recognition status card by collecting the handler's state flow inside the
 * column. Each new state is logged and passed to FaceStatus together with a retry action bound to
 * the same handler. A fixed caption sits under the status.
 */
package app.biometric2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belmenix.app.utils.biometric.handler.BiometricHandler
import gr.belmenix.app.R
import app.logging.AppLog

class FaceStatusCardContent(
    private val handler: BiometricHandler
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least started.
            // Reading tState here recomposes this column on every emitted state.
            val tState by handler.state.collectAsStateWithLifecycle()
            // This runs on every recomposition of this scope, so the same state can be logged more
            // than once.
            AppLog.d("NEW tState: ${tState::class.java.simpleName}")
            FaceStatus(
                state = tState,
                onRetry = FaceRetryAction(handler)
            )
            Text(
                text = stringResource(R.string.biometric_huawei_face_recognition),
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color.LightGray,
                textAlign = TextAlign.Center
            )
        }
    }
}
