package app.ui.debugmenu

import app.input.TextValueReceiver

/**
 * Forwards each text unchanged to the receiver's update.
 */
internal class TextValueForwarder(
	private val sink: TextValueReceiver
) : (String) -> Unit {

	override fun invoke(text: String) {
		sink.update(text)
	}
}
