/*
 * Puts each received flag directly into the wrapped MutableState as its new value.
 */
package app.ui.debugmenu

import androidx.compose.runtime.MutableState

internal class FlagStateWriter(
	private val flagState: MutableState<Boolean>
) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		flagState.value = flag
	}
}
