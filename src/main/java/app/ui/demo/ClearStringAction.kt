/*
 * Callable as a no-argument callback; empties the wrapped string state.
 */
package app.ui.demo

import androidx.compose.runtime.MutableState

class ClearStringAction(private val state: MutableState<String>) : () -> Unit {

    override fun invoke() {
        state.value = ""
    }
}
