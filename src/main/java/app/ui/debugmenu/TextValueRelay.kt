/*
 * Hands each incoming string to the wrapped TextValueStore through update, unchanged.
 */
package app.ui.debugmenu

import app.input.TextValueStore

internal class TextValueRelay(
	private val sink: TextValueStore
) : (String) -> Unit {

	override fun invoke(text: String) {
		sink.update(text)
	}
}
