package app.util2

import com.belmenix.app.entities.domain.IwSession
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Amounts as the app shows them (balances, stakes, transactions): in the session's account currency.
 */
@RunWith(RobolectricTestRunner::class)
class AppHelperTest {

    private val defaultLocale = Locale.getDefault()

    @Before
    fun english() = Locale.setDefault(Locale.UK)

    @After
    fun restore() {
        Locale.setDefault(defaultLocale)
        // The application from the manifest started Koin; the next test's application starts it again.
        stopKoin()
    }

    @Test
    fun formatsInTheSessionCurrencyAndFallsBackToTheEuro() {
        val session = IwSession.generateUnauthorizedSessionValue()

        assertEquals("SEK1,234.50", AppHelper.formatCurrency(1234.5, session.copy(accountCurrency = "SEK")))
        assertEquals("€12.00", AppHelper.formatCurrency(12.0, session.copy(accountCurrency = null)))
        assertEquals("€0.50", AppHelper.formatCurrencyCode(0.5, "\u20ac"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownCurrencyCodeIsRefused() {
        AppHelper.formatCurrencyCode(1.0, "XXXX")
    }
}
