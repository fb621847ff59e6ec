package app.dialogs

import androidx.compose.runtime.Composable
import app.theme.AdaptiveTheme

@Composable
internal fun LastTransactionsSheet(
    fragment: LastTransactionsDialogFragment
) {
    // Wraps the body in the app theme, as the reality-check sheet does.
    AdaptiveTheme {
        LastTransactionsBody(fragment = fragment)
    }
}
