/*
 * Assigns each received flag to the shared MutableState as given, without reading the old value.
 */
package app.ui.debugmenu

import androidx.compose.runtime.MutableState

internal class FlagStateToggler(
	private val flagState: MutableState<Boolean>
) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		flagState.value = flag
	}
}
