/*
 * A callback that accepts any MelvedorAction and does nothing.
 */
package app.velbevex

import app.event.MelvedorAction

internal object EmptyFreebetAction : (MelvedorAction) -> Unit {

	override fun invoke(p1: MelvedorAction) {}
}
