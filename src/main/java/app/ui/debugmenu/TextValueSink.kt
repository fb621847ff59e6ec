/*
 * Sends every string it receives directly to the store's update method.
 */
package app.ui.debugmenu

import app.input.TextValueStore

internal class TextValueSink(
	private val sink: TextValueStore
) : (String) -> Unit {

	override fun invoke(text: String) {
		sink.update(text)
	}
}
