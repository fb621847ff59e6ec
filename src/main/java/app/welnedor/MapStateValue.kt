/*
 * Rewrites only the clicked flag through the transform. Copy keeps the text and the other fields,
 * so AlwaysTrue marks any data clicked.
 */
package app.welnedor

import app.welnedor.BetAmountFieldState.BetAmountFieldData

internal class MapStateValue(private val transform: (Boolean) -> Boolean) : (BetAmountFieldData) -> BetAmountFieldData {
    override fun invoke(current: BetAmountFieldData): BetAmountFieldData {
        val nextClicked = transform(current.clicked)
        val nextData = current.copy(clicked = nextClicked)
        return nextData
    }
}
