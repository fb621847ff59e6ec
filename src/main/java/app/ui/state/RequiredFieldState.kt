package app.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Text of a field that must be filled in: valid when it holds more than blanks.
 */
class RequiredFieldState(initialText: String) {

    /** Observable by Compose: writing it recomposes the field that shows it. */
    var text: String by mutableStateOf(initialText)

    val isValid: Boolean
        get() = text.isNotBlank()
}
