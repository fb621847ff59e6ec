/*
 * Stores each received flag in the shared MutableState, overwriting the previous value.
 */
package app.ui.debugmenu

import androidx.compose.runtime.MutableState

internal class FlagStateUpdater(
	private val flagState: MutableState<Boolean>
) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		flagState.value = flag
	}
}
