/*
 * Adapts a host-settings callback to the effect handler by wrapping each HostSettings in a
 * HostSettingsUpdated effect.
 */
package app.ui.debugmenu

import app.viewmodels.DebugSettingsViewModel

internal class TrackerEventWrapper(
	private val handler: (DebugSettingsViewModel.DebugSettingsEffect) -> Unit
) : (DebugSettingsViewModel.HostSettings) -> Unit {

	override fun invoke(hostSettings: DebugSettingsViewModel.HostSettings) {
		handler.invoke(DebugSettingsViewModel.DebugSettingsEffect.HostSettingsUpdated(hostSettings))
	}
}
