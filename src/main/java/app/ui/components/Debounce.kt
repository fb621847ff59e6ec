package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay

/**
 * Hands this value to [onChange] once it has stayed the same for [delayMillis]; a newer value restarts the wait.
 */
@Composable
fun <T> T.useDebounce(delayMillis: Long, onChange: (T) -> Unit): T {
    val latest by rememberUpdatedState(this)
    LaunchedEffect(this) {
        delay(delayMillis)
        onChange(latest)
    }
    return latest
}
