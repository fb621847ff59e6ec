/*
 * Passes the error's location, which may be null, to ErrorLogger.navigate.
 */
package app.ui.error

import app.error.ErrorLogger
import com.belmenix.app.entities.domain.base.Resource

class ShowErrorLocationAction(
    val error: Resource.Error
) : (ErrorLogger) -> Unit {

    override fun invoke(logger: ErrorLogger) = logger.navigate(error.errorData?.location)

}
