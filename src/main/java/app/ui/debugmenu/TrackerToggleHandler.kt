/*
 * Turns a tracker and its enabled flag into one TrackerToggled effect and passes both, by name, to
 * the effect handler.
 */
package app.ui.debugmenu

import app.util.Tracker
import app.viewmodels.DebugSettingsViewModel

internal class TrackerToggleHandler(
	private val handler: (DebugSettingsViewModel.DebugSettingsEffect) -> Unit
) : (Tracker, Boolean) -> Unit {

	override fun invoke(tracker: Tracker, enabled: Boolean) {
		handler(
			DebugSettingsViewModel.DebugSettingsEffect.TrackerToggled(
				tracker = tracker,
				enabled = enabled
			)
		)
	}
}
