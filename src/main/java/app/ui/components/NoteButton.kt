package app.ui.components

/**
 * Equality includes buttonClicked, so buttons with a different lambda instance compare unequal.
 */
data class IWNoteButton(
    val text: String,
    val enabled: Boolean,
    val buttonClicked: () -> Unit
)
