package app.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Text of a host URL field. The text is valid when it is an http or https URL the network client
 * can use.
 */
open class UrlState(initialText: String) {

    /** Observable by Compose: writing it recomposes the field that shows it. */
    var text: String by mutableStateOf(initialText)

    val isValid: Boolean
        get() = text.toHttpUrlOrNull() != null
}
