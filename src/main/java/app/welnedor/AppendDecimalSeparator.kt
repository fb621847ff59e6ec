/*
 * Appends the decimal separator label with no check for an existing separator.
 */
package app.welnedor

internal object AppendDecimalSeparator : (String) -> String {
    override fun invoke(current: String): String {
        return current + BetKeypadKey.DecimalSeparatorKey.label
    }
}
