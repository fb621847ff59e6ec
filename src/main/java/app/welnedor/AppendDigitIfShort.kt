package app.welnedor

internal class AppendDigitIfShort(private val key: BetKeypadKey.DigitKey) : (String) -> String {
    override fun invoke(current: String): String {
        // Only the part before the first separator is measured: "5.3" becomes "5.37", while "12.3"
        // stays unchanged.
        var fits = current.split(BetKeypadKey.DecimalSeparatorKey.label)
            .first()
            .length < 2
        return if (fits) current + key.label else current
    }
}
