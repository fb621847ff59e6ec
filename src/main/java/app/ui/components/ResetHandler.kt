/*
 * Callable that clears checkedState, sets expandedState to true, then passes the new expanded
 * value, true, to onChange if one was given.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class ResetHandler(
    private val onChange: ((Boolean) -> Unit)?,
    private val checkedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        checkedState.value = false
        expandedState.value = true

        onChange?.invoke(expandedState.value)
    }

}
