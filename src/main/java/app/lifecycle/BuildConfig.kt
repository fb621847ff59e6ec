package app.lifecycle

/**
 * Build settings of the app.
 */
object BuildConfig {
    /** The version shown to the user and compared with the server's forced-update version. */
    const val VERSION_NAME = "2.8.2"

    /**
     * Whether trackers are switched on until the user changes them in the debug menu. Off in this build, which has
     * no analytics project to report to.
     */
    const val TRACKING_ON = false

    /** Whether the debug build is minified; shown in the debug menu. */
    const val DEBUG_MINIFY_ENABLED = false

    /** The API and web host used unless the debug menu sets another. */
    const val BASE_URL = "https://api.example/"

    /** The SignalR hub used unless the debug menu sets another. */
    const val SIGNALR_BASE_URL = "https://signalr.example"
}
