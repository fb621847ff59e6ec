/*
 * Wraps an Int as a preset NumberKey whose label is its decimal text.
 */
package app.welnedor

internal object ToNumberKey : (Int) -> BetKeypadKey.NumberKey {
    override fun invoke(value: Int): BetKeypadKey.NumberKey {
        val key = BetKeypadKey.NumberKey(value)
        return key
    }
}
