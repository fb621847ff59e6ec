/*
 * Draws the optional content only when visible is true. The ShowIfFocus variant also needs
 * visibleState to be true, while ShowAlways does not. A null content draws nothing in every case.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ChipVisibilityContent(
    val visible: Boolean,
    val variant: FocusVisibility,
    val content: (@Composable () -> Unit)?,
    val changedBits: Int,
    val visibleState: State<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Nothing is emitted unless visible is true.
        if (visible) {
            when (variant) {
                FocusVisibility.ShowAlways -> content?.invoke()

                // The State is read only in this branch, so for ShowIfFocus a change to
                // visibleState shows or hides the content without a new instance.
                FocusVisibility.ShowIfFocus -> if (visibleState.value) {
                    content?.invoke()
                }
            }
        }
    }
}
