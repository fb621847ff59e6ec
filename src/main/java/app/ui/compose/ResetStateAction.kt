/*
 * Invoking it sets the wrapped Boolean state to false, like DismissStateAction.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetStateAction(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
