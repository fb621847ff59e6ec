/*
 * An effect handler that accepts any DebugSettingsEffect and ignores it, so no effect triggers a
 * reaction.
 */
package app.ui.debugmenu

import app.viewmodels.DebugSettingsViewModel

object NoOpEventHandler : (DebugSettingsViewModel.DebugSettingsEffect) -> Unit {
    override fun invoke(effect: DebugSettingsViewModel.DebugSettingsEffect) {
    }
}
