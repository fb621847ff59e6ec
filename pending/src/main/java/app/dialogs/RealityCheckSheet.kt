package app.dialogs

import androidx.compose.runtime.Composable
import app.theme.AdaptiveTheme

@Composable
internal fun RealityCheckSheet(
    fragment: RealityCheckDialogFragment
) {
    // Wraps the body in the app theme.
    AdaptiveTheme {
        RealityCheckBody(fragment = fragment)
    }
}
