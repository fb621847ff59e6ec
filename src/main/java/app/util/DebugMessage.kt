package app.util

/**
 * A message for the debug menu's snackbar: shown only when [show] is true. The default is no
 * message.
 */
data class DebugMessage(
    val show: Boolean = false,
    val text: String = "",
)
