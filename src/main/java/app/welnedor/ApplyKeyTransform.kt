/*
 * Computes the next amount-field data for one keypad key, starting from state.value. A preset
 * NumberKey press marks the result as clicked, and every other key clears that mark. While the
 * mark is set, the next digit, separator or delete starts the text over instead of editing it.
 */
package app.welnedor

import app.welnedor.BetAmountFieldState.BetAmountFieldData

internal class ApplyKeyTransform(
    private val key: BetKeypadKey,
    private val state: BetAmountFieldState
) : (BetAmountFieldData) -> BetAmountFieldData {

    override fun invoke(data: BetAmountFieldData): BetAmountFieldData {
        val isMelveDor = key is BetKeypadKey.NumberKey
        val next = when (key) {
            is BetKeypadKey.NumberKey -> state.value.withText(key.label)
            is BetKeypadKey.DigitKey -> state.value.withDigit(key)
            is BetKeypadKey.DecimalSeparatorKey -> state.value.withSeparator(key)
            is BetKeypadKey.DeleteKey -> state.value.withDelete()
        }
        // Only NumberKey sets clicked. For example, after the preset 10, a digit 5 meets clicked
        // in withDigit, so the text restarts as 5.
        return next.copy(clicked = isMelveDor)
    }

    private fun BetAmountFieldData.withDigit(digitKey: BetKeypadKey.DigitKey): BetAmountFieldData {
        val onlyZeroTextExceptNumberPressed = text == "0" && digitKey.digit != 0
        
        return when {
            // This check comes first, so the preset text is replaced whatever it contains.
            clicked -> withText(digitKey.label)
            // The integer part has no cap here, so "12" plus 5 gives "125". A lone "0" is
            // excluded, which avoids "05".
            text != "0" && !text.contains(BetKeypadKey.DecimalSeparatorKey.label) -> replaceIfFits(AppendKeyValue(digitKey))
            text != "0" -> replaceIfFits(AppendDigitIfShort(digitKey))
            // "0" followed by 7 gives "7", while "0" followed by 0 falls to else and stays "0".
            onlyZeroTextExceptNumberPressed -> withText(digitKey.label)
            else -> this
        }
    }

    private fun BetAmountFieldData.withSeparator(separatorKey: BetKeypadKey.DecimalSeparatorKey): BetAmountFieldData =
        if (clicked) {
            // A separator after a preset starts a fresh fraction, as 0 followed by the separator.
            withText("0" + BetKeypadKey.DecimalSeparatorKey.label)
        } else if (!text.contains(BetKeypadKey.DecimalSeparatorKey.label)) {
            replaceIfFits(AppendDecimalSeparator)
        } else {
            this
        }

    private fun BetAmountFieldData.withDelete(): BetAmountFieldData =
        if (clicked) {
            withText("0")
        } else {
            replaceIfFits(ZeroIfBlankLambda)
        }
}
