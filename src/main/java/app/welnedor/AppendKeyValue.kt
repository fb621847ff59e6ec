/*
 * Appends the digit key's label to the text, with no length limit.
 */
package app.welnedor

internal class AppendKeyValue(private val key: BetKeypadKey.DigitKey) : (String) -> String {
    override fun invoke(current: String): String {
        return current + key.label
    }
}
