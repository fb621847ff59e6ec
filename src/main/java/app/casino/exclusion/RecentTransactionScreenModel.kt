/*
 * An immutable data class whose equality and copy cover all three properties.
 */
package app.casino.exclusion

data class RecentTransactionScreenModel(
    val lastLogOnDateTimeString: String,
    val showResponsiveGamblingButton: Boolean,
    val summaryRows: List<Pair<Int, String>>,
)
