package app.ui.components

/**
 * Equality includes onClick, so buttons with a different lambda instance compare unequal.
 */
data class NoteButton(
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit
)
