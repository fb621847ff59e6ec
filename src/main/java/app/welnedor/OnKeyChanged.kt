/*
 * Handles one key press by storing the transformed field data in the state, then passing
 * state.parseAmount() to onValueChanged. The write comes before the parse, so parsing runs against
 * the updated state.
 */
package app.welnedor

internal class OnKeyChanged(
    private val state: BetAmountFieldState,
    private val onValueChanged: (Double) -> Unit
) : (BetKeypadKey) -> Unit {
    override fun invoke(key: BetKeypadKey) {
        val nextValue = ApplyKeyTransform(key, state)(state.value)
        state.state.value = nextValue
        val finalValue = state.parseAmount()
        onValueChanged(finalValue)
    }
}
