package app.exceptions

/**
 * Thrown by an event handler or view model that receives an event it has no branch for.
 */
class UnhandledEventException(event: Any?) : IllegalStateException("Unhandled event: $event")
