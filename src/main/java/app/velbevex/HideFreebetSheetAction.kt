/*
 * Hides the bottom sheet in a coroutine, then clears the visibility flag.
 */
package app.velbevex

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class HideFreebetSheetAction(
	val scope: CoroutineScope,
	val sheetState: SheetState,
	val visibleState: MutableState<Boolean>
) : () -> Unit {

	override fun invoke() {
		scope.launch {
			sheetState.hide()
			// This runs only after hide() has returned, once the hide animation is done. If the
			// coroutine is cancelled first, the flag stays true.
			visibleState.value = false
		}
	}
}
