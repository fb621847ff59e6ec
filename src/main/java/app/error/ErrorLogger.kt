package app.error

import com.belmenix.app.entities.domain.base.RuntimeString

/**
 * A screen host that can act on an error: it shows loading and error messages, opens URLs, and
 * [navigate] opens the location the server sent with an error.
 */
interface ErrorLogger {
    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    fun showErrorMessage(message: RuntimeString)

    fun openUrl(url: String, title: String?, historyPush: Boolean, showError: Boolean, switchExternal: Boolean, awaitLogin: Boolean)

    /** Opens [location] in the app's web screen; a null location does nothing. */
    fun navigate(location: String?) {
        location?.let { openUrl(it, null, true, true, false, false) }
    }
}
