/*
 * Describes an error screen; every field defaults to empty, false or null.
 */
package app.error

import app.event.AppEvent

data class ErrorData(
    val title: String = "",
    val description: String = "",
    val hasButton: Boolean = false,
    val buttonActionTitle: String = "",
    val retryFunction: (() -> Unit)? = null,
    val actionEvent: AppEvent? = null,
)
