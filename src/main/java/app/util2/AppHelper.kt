package app.util2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belmenix.app.entities.domain.IwSession
import java.text.NumberFormat
import java.util.Currency

/**
 * The app's string and money helpers: [getStringResource] and [getFormattedString] read string
 * resources inside a composable, [formatCurrency] and [formatCurrencyCode] format an amount of
 * money for the default locale.
 */
object AppHelper {

    /** The string resource [id]. */
    @Composable
    fun getStringResource(@StringRes id: Int): String = stringResource(id)

    /** The string resource [id] with its placeholders filled from [formatArgs]. */
    @Composable
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String =
        stringResource(id, *formatArgs)

    /**
     * [amount] in the session's account currency; a session without a currency gets the euro.
     */
    fun formatCurrency(amount: Double, iwSession: IwSession): String =
        formatCurrencyCode(amount, iwSession.accountCurrency ?: "\u20ac")

    /**
     * [amount] in [currencyCode], an ISO 4217 code such as "EUR" or the euro sign, which counts as
     * EUR. Any other code throws IllegalArgumentException.
     */
    fun formatCurrencyCode(amount: Double, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(if (currencyCode == "\u20ac") "EUR" else currencyCode)
        return format.format(amount)
    }
}
