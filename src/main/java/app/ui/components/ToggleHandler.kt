/*
 * Callable that acts only while checkedState is true: it then clears it, sets expandedState to
 * true and notifies onChange. Otherwise it calls just onFallback, if given.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class ToggleHandler(
    private val onChange: ((Boolean) -> Unit)?,
    private val onFallback: (() -> Unit)?,
    private val checkedState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (checkedState.value) {
            checkedState.value = false
            expandedState.value = true

            // Reports the checked value, now false, whereas ResetHandler reports the expanded
            // value, true.
            onChange?.invoke(checkedState.value)
        } else {
            onFallback?.invoke()
        }
    }

}
