/*
 * A no-argument callback that flips the held Boolean state on each call.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

private class CheckedToggleAction(
    private val checkedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
    }
}
