/*
 * Applies the app's adaptive theme around the reality-check body.
 */
package app.dialogs

import androidx.compose.runtime.Composable
import app.theme.AdaptiveThemeContent

@Composable
internal fun RealityCheckSheet(
    fragment: RealityCheckDialogFragment
) {
    AdaptiveThemeContent {
        RealityCheckBody(fragment = fragment)
    }
}
