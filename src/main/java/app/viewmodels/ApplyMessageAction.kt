package app.viewmodels

import app.error.ErrorLogger
import com.belmenix.app.entities.domain.base.RuntimeString

/**
 * Shows the captured message with whichever ErrorLogger it is invoked with.
 */
class ApplyMessageAction(
    private val message: RuntimeString
) : (ErrorLogger) -> Unit {
    override fun invoke(logger: ErrorLogger) {
        logger.showErrorMessage(message)
    }
}
