/*
 * Keypad keys, each with a display label. The separator label is the default locale's decimal
 * separator, read when the object is first initialized.
 */
package app.welnedor

import java.text.DecimalFormatSymbols

sealed class BetKeypadKey(val label: String) {
    class DigitKey(val digit: Int) : BetKeypadKey(digit.toString())
    class NumberKey(number: Int) : BetKeypadKey(number.toString())
    object DecimalSeparatorKey : BetKeypadKey(DecimalFormatSymbols.getInstance().decimalSeparator.toString())
    object DeleteKey : BetKeypadKey("Delete")
}
