/*
 * Connects the reality-check fragment's model to its content and sends OK to the dismissal action.
 */
package app.dialogs

import androidx.compose.runtime.Composable

@Composable
internal fun RealityCheckBody(
    fragment: RealityCheckDialogFragment
) {
    RealityCheckContent(
        model = fragment.model,
        onOkClicked = RealityCheckDismissAction(fragment = fragment)
    )
}
