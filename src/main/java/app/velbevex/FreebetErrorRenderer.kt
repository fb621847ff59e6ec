/*
 * Holds a modifier and a callback, so FreebetError can be shown later by invoking this object with
 * its default texts.
 */
package app.velbevex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.MelvedorAction

internal class FreebetErrorRenderer(
	val modifier: Modifier,
	val onAction: (MelvedorAction) -> Unit,
) {

	@Composable
	operator fun invoke() {
		FreebetError(
			modifier = modifier,
			onAction = onAction,
		)
	}
}
