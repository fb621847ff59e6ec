/*
 * Returns the parsed amount times factor, formatted by formatTwoDecimals and recomputed from the
 * state on each call; for example, 10 and 1.5 give 15.
 */
package app.welnedor

import app.util.JsonUtils.formatTwoDecimals

internal class ScaledValueProvider(
    private val state: BetAmountFieldState,
    private val factor: Double,
) : () -> String {
    override fun invoke(): String {
        val scaledValue = state.parseAmount() * factor
        val formattedValue = formatTwoDecimals(scaledValue)
        return formattedValue
    }
}
