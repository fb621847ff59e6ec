/*
 * Holds the options for a popup window, with defaults such as dismissal on back press and on
 * outside click and platform default width off, and compares instances by value.
 */
package app.popup

import androidx.compose.ui.window.SecureFlagPolicy

class PopupProperties(
    val focusable: Boolean = false,
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val clippingEnabled: Boolean = true,
    val excludeFromSystemGesture: Boolean = true,
    val usePlatformDefaultWidth: Boolean = false,
) {
    /**
     * Two instances are equal only when all seven options match, so a new instance with the same
     * values counts as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProperties) return false
        if (focusable != other.focusable) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (excludeFromSystemGesture != other.excludeFromSystemGesture) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, so equal instances
     * always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
