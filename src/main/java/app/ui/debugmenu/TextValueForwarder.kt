/*
 * Passes every received string unchanged to the TextValueStore through update.
 */
package app.ui.debugmenu

import app.input.TextValueStore

internal class TextValueForwarder(
	private val sink: TextValueStore
) : (String) -> Unit {

	override fun invoke(text: String) {
		sink.update(text)
	}
}
