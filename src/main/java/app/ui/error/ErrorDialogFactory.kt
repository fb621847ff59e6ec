/*
 * Builds the ErrorData for an error dialog from a Resource.Error, filling missing texts from
 * string resources. If the error carries its own errorData, retry goes through an
 * ErrorRetryAction, which can route a location to the callback's channel. Otherwise the callback's
 * function is used directly.
 */
package app.ui.error

import app.data.repository.ResourceProvider
import app.error.ErrorChannel
import app.error.ErrorData
import app.event.AppEvent
import app.event.LoginAction
import com.belmenix.app.entities.domain.base.Resource
import gr.belmenix.app.R

class ErrorDialogFactory(private val resources: ResourceProvider) {

    fun create(result: Resource.Error, event: AppEvent? = null, callback: Pair<() -> Unit, ErrorChannel>? = null): ErrorData {
        val data: ErrorData
        val errorData = result.errorData

        // The button shows only when buttonText is non-empty. A location replaces the passed
        // event, so a location plus an event yields StartWebActivity(location).
        if (errorData != null) {
            data = ErrorData(
                title = errorData.title ?: resources.getString(gr.belmenix.app.R.string.general_error_label_title),
                description = errorData.message ?: resources.getString(gr.belmenix.app.R.string.general_error_label_desc),
                hasButton = errorData.buttonText.isNullOrEmpty().not(),
                buttonActionTitle = errorData.buttonText ?: resources.getString(gr.belmenix.app.R.string.general_error_button_reload),
                retryFunction = ErrorRetryAction(result, callback),
                actionEvent = errorData.location?.let {loc-> LoginAction.StartWebActivity(loc) } ?: event,
            )
        } else {
            // Here the button is always shown, and retryFunction is null when no callback is
            // given.
            data = ErrorData(
                title = resources.getString(R.string.general_error_label_title),
                description = result.errorMessage ?: resources.getString(R.string.general_error_label_desc),
                hasButton = true,
                buttonActionTitle = resources.getString(R.string.general_error_button_reload),
                retryFunction = callback?.first,
                actionEvent = event
            )
        }
        return data
    }

}
