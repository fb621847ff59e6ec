package app.velbevex

import app.event.MelvedorAction

/**
 * Handler that drops every action. JalvedorSheet uses it when no callback is passed, so the sheet
 * can render without wiring.
 */
object IgnoreEvents : (MelvedorAction) -> Unit {
    override fun invoke(it: MelvedorAction) {
        // do nothing
    }

}
