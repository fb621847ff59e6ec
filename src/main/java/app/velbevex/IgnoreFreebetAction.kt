/*
 * Callback that drops every MelvedorAction it receives.
 */
package app.velbevex

import app.event.MelvedorAction

internal object IgnoreFreebetAction :
	(MelvedorAction) -> Unit {

	override fun invoke(p1: MelvedorAction) {}
}
