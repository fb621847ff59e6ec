package app.ui.debugmenu

import app.messages.UserMessage
import app.viewmodels.DebugSettingsViewModel

internal class FcmTokenCopyHandler(
	private val clipboardHandler: (UserMessage) -> Unit,
	private val tokenHandler: (DebugSettingsViewModel.DebugSettingsEffect) -> Unit
) : (String) -> Unit {

	/**
	 * The fixed confirmation message is shown first. Then ShowMessage carries the received text,
	 * which that confirmation never includes.
	 */
	override fun invoke(text: String) {
		clipboardHandler(
			UserMessage(
				isVisible = true,
				message = "FCMToken copied to clipboard!"
			)
		)
		tokenHandler(DebugSettingsViewModel.DebugSettingsEffect.ShowMessage(text))
	}
}
