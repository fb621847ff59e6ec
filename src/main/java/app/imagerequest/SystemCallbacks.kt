package app.imagerequest

/**
 * Device state that [ImageRequestFactory] reads when it builds decoding options.
 */
interface SystemCallbacks {
    /** True while the device has a network connection; network loads are disabled otherwise. */
    val isOnline: Boolean
}
