/*
 * Callable action that closes a dropdown by setting its shared expanded flag to false.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class ClearFlagAction(private val isExpanded: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isExpanded.value =
            false
    }
}
