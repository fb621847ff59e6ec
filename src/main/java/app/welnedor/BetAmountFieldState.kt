package app.welnedor

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * State for the [BetAmountField].
 * @param defaultText The initial text of the field.
 * @param clicked The initial clicked state.
 */
class BetAmountFieldState(
    defaultText: String = "",
    clicked: Boolean = false,
) : State<BetAmountFieldState.BetAmountFieldData> {

    data class BetAmountFieldData(val clicked: Boolean, val text: String) {
        val maxLength = 10

        // Return the replacement if the replaced text has length <= [maxLength].
        // If not, then don't use the replacement.
        fun withText(newText: String): BetAmountFieldData = replaceIfFits { newText }
        /**
         * newText runs twice, so it must give the same result each call. With nine characters,
         * adding one is kept; adding two returns this unchanged.
         */
        fun replaceIfFits(newText: (String) -> String): BetAmountFieldData {
            if (newText(text).length > maxLength) {
                return this
            }
            return copy(text = newText(text))
        }

    }

    /**
     * defaultText is not checked against maxLength.
     */
    val state = mutableStateOf(BetAmountFieldData(clicked, defaultText))

    override val value: BetAmountFieldData
        get() = state.value

    // Parses the text, accepting the keypad's decimal separator; 0.0 if it is no number.
    fun parseAmount(): Double {
        return try {
            with(value.text) {
                if (contains(BetKeypadKey.DecimalSeparatorKey.label, ignoreCase = false)) {
                    replace(
                        oldValue = BetKeypadKey.DecimalSeparatorKey.label,
                        newValue = ".",
                        ignoreCase = false,
                    ).toDouble()
                } else {
                    value.text.toDouble()
                }
            }
        } catch (e: NumberFormatException) {
            // Blank or partial input such as "" lands here.
            0.0
        }
    }
}
