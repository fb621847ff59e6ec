package currency

import app.util2.AppHelper
import com.belmenix.app.entities.domain.IwSession

/**
 * This amount in the session's account currency, as AppHelper.formatCurrency formats it.
 */
fun Double.formatCurrency(session: IwSession): String = AppHelper.formatCurrency(this, session)
