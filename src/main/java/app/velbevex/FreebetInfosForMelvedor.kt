/*
 * Pairs the freebet list with an optional selected bonus id, both empty by default.
 */
package app.velbevex

data class FreebetInfosForMelvedor(
	val freebets: List<QuickFreeBet> = emptyList(),
	val selectedFreebetBonusId: Int? = null
)
