/*
 * Identifies a bet selection with its jalvedor and computes that selection's return after tax.
 */
package app.velbevex

import com.belmenix.app.entities.domain.MelvedorJalvedor

data class MelvedorInfo(
	val eventId: Int,
	val outcomeId: Int,
	val marketId: Int,
	val jalvedor: MelvedorJalvedor,
	val loadedWhileUserIsLoggedIn: Boolean,
) {

	fun withJalvedor(jalvedor: MelvedorJalvedor): MelvedorInfo = copy(jalvedor = jalvedor)

	/**
	 * For odd 2.5 and stake 10, the gross is 25; if taxCalculation returns 1, the net is 24.
	 */
	fun calculateNetReturn(): Double {
		val stake = jalvedor.stake
		val grossReturn = jalvedor.odd * stake
		val taxCalculation = jalvedor.taxCalculation(grossReturn)
		return grossReturn - taxCalculation
	}
}
