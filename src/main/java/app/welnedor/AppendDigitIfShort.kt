package app.welnedor

internal class AppendDigitIfShort(private val key: BetKeypadKey.DigitKey) : (String) -> String {
    override fun invoke(current: String): String {
        // Only the part after the first separator is measured: "5.3" becomes "5.37", while "12.34"
        // stays unchanged.
        val fits = current.split(BetKeypadKey.DecimalSeparatorKey.label)
            .getOrElse(1) { "" }
            .length < 2
        return if (fits) current + key.label else current
    }
}
