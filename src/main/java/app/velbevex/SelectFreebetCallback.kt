/*
 * Reports the freebet's bonusId when the toggle is turned on, and null when it is turned off.
 */
package app.velbevex

internal class SelectFreebetCallback(
	val onSelected: (selectedFreebetID: Int?) -> Unit,
	val freebet: QuickFreeBet
) : (Boolean) -> Unit {

	override fun invoke(p1: Boolean) {
		when (p1) {
			true -> onSelected(freebet.bonusId)
			false -> onSelected(null)
		}
	}
}
