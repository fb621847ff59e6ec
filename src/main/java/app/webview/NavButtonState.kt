/*
 * Holds the navigation button row settings: by default every button is visible, reload is enabled,
 * and forward and backward are disabled.
 */
package app.webview

data class NavButtonState(
    val buttonRowVisible: Boolean = true,
    val reloadEnabled: Boolean = true,
    val reloadVisible: Boolean = true,
    val forwardEnabled: Boolean = false,
    val forwardVisible: Boolean = true,
    val backwardEnabled: Boolean = false,
    val backwardVisible: Boolean = true
)
