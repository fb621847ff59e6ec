/*
 * Wraps the transactions body in the app's adaptive theme before it renders.
 */
package app.dialogs

import androidx.compose.runtime.Composable
import app.theme.AdaptiveThemeContent

@Composable
internal fun LastTransactionsSheet(
    fragment: LastTransactionsDialogFragment
) {
    AdaptiveThemeContent {
        LastTransactionsBody(fragment = fragment)
    }
}
