/*
 * Shared action handler that ignores every MelvedorAction; SportCard uses it as the default for
 * onClick.
 */
package app.ui.card

import app.event.MelvedorAction

object NoOpClickAction : (MelvedorAction) -> Unit {
    override fun invoke(p1: MelvedorAction) {}
}
