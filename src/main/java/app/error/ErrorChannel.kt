package app.error

/**
 * Carries actions from where an error is handled to the screen host that runs them.
 */
interface ErrorChannel {
    fun send(action: (ErrorLogger) -> Unit)
}
