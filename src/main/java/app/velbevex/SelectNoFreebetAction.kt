package app.velbevex

import app.event.MelvedorAction

internal class SelectNoFreebetAction(
	val onAction: (MelvedorAction) -> Unit,
) : () -> Unit {

	/**
	 * Choosing no freebet closes the melvedor UI instead of reporting a selection.
	 */
	override fun invoke() {
		onAction(MelvedorAction.CloseMelvedorUI)
	}
}
