package app.viewmodels

import app.error.ErrorLogger

/**
 * The screen that runs the actions a view model posts with [BaseViewModel.postErrorAction]: besides
 * what every [ErrorLogger] does, it clears its form and leaves once the form's task succeeded.
 */
interface ScreenHost : ErrorLogger {
    /** Clears the form's earlier messages before a new attempt. */
    fun clear()

    /** Leaves the screen for the one shown after the form's task succeeded. */
    fun navigateToSuccess()
}
