/*
 * Writes each received flag straight into the shared MutableState, replacing its value.
 */
package app.ui.debugmenu

import androidx.compose.runtime.MutableState

internal class FlagStateSetter(
	private val flagState: MutableState<Boolean>
) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		flagState.value = flag
	}
}
