package app.ui.debugmenu

import app.util.DebugMessage
import app.viewmodels.DebugSettingsViewModel

internal class FcmTokenCopyHandler(
	private val clipboardHandler: (DebugMessage) -> Unit,
	private val tokenHandler: (DebugSettingsViewModel.DebugSettingsEffect) -> Unit
) : (String) -> Unit {

	/**
	 * The fixed confirmation message is shown first. Then CopyToClipboard carries the received text,
	 * which that confirmation never includes.
	 */
	override fun invoke(text: String) {
		clipboardHandler(
			DebugMessage(
				show = true,
				text = "FCMToken copied to clipboard!"
			)
		)
		tokenHandler(DebugSettingsViewModel.DebugSettingsEffect.CopyToClipboard(text))
	}
}
