/*
 * Marks the stored field data as clicked, so the next key replaces the text.
 */
package app.welnedor

internal class ClearStateAction(private val state: BetAmountFieldState) : () -> Unit {
    override fun invoke() {
        val nextValue = MapStateValue(AlwaysTrue)(state.value)
        state.state.value = nextValue
    }
}
