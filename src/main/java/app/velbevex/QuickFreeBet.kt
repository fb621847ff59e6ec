/*
 * One freebet offer; amount may be null and validTo is plain text.
 */
package app.velbevex

data class QuickFreeBet(
	val bonusId: Int,
	val name: String,
	val description: String,
	val validTo: String,
	val amount: String?,
	val canBeUsed: Boolean
)
