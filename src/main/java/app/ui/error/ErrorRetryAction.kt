package app.ui.error

import app.error.ErrorChannel
import com.belmenix.app.entities.domain.base.Resource

class ErrorRetryAction(
    val error: Resource.Error,
    val callback: Pair<() -> Unit, ErrorChannel>?
) : () -> Unit {

    // Errors with a location are forwarded to the channel, all others retry.
    override fun invoke() {
        val location = error.errorData?.location
        // A location takes priority over retrying, even when a retry callback exists. A null
        // callback makes both branches do nothing.
        if (location != null) {
            callback?.second?.send(ShowErrorLocationAction(error))
        } else {
            callback?.first?.invoke()
        }
    }

}
