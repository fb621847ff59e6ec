/*
 * Lays out the card: a warning icon, a title, body text, a five-second countdown ring and a cancel
 * button. The counter is kept in composition state. A coroutine lowers it once per second and then
 * calls onCountDownFinished, and the ring and number redraw from it. Cancel only invokes
 * onCancelClicked. The countdown stops only when the caller removes this content from composition,
 * which cancels the effect.
 */
package app.casino.exclusion

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.IwLabelButton
import gr.belmenix.app.R
import kotlinx.coroutines.delay
import app.theme.AppTheme

@Composable
fun ColumnScope.ExclusionCardContent(
    onCancelClicked: () -> Unit,
    onCountDownFinished: () -> Unit,
) {
    Column(
        modifier = Modifier.Companion.padding(top = 32.dp, bottom = 16.dp).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.exclamation), contentDescription = "")
        Text(
            stringResource(R.string.casino_ger_counter_label_nav_bar_title),
            modifier = Modifier.Companion.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            stringResource(R.string.casino_ger_counter_label_title),
            modifier = Modifier.Companion.padding(8.dp),
            color = AppTheme.textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Box(modifier = Modifier.Companion.padding(top = 24.dp).size(128.dp)) {
            // The counter starts at 5. remember keeps it across recompositions, but it resets to 5
            // if this content leaves composition and enters again.
            var counter by remember { mutableIntStateOf(5) }
            // Counts down once per second, then reports completion.
            LaunchedEffect(true) {
                // The constant key keeps the effect from restarting on recomposition, so this loop
                // runs once each time the content enters composition. It reaches 0 after about
                // five seconds.
                while (counter > 0) {
                    delay(1_000)
                    counter--
                }
                // This runs only after counter reaches 0. It is skipped if the effect is cancelled
                // first.
                onCountDownFinished()
            }
            CircularProgressIndicator(
                progress = (5 - counter) * 0.2f,
                modifier = Modifier.Companion.fillMaxSize(),
                color = AppTheme.progressColor,
                strokeWidth = 8.dp,
                trackColor = AppTheme.progressTrackColor,
            )
            Text(
                counter.toString(),
                modifier = Modifier.Companion.align(Alignment.Center),
                fontSize = 28.sp,
            )
        }
        IwLabelButton(
            Modifier.Companion.padding(top = 24.dp).fillMaxWidth(),
            stringResource(R.string.general_label_cancel),
        ) { onCancelClicked() }
    }
}
