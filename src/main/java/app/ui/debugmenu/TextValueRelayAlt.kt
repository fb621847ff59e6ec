/*
 * Forwards each received string as is to the TextValueStore via update.
 */
package app.ui.debugmenu

import app.input.TextValueStore

internal class TextValueRelayAlt(
	private val sink: TextValueStore
) : (String) -> Unit {

	override fun invoke(text: String) {
		sink.update(text)
	}
}
