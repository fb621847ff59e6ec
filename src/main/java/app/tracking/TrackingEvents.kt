package app.tracking

import android.os.Bundle

/**
 * Hook for analytics events raised outside the Koin graph: the application sets [listener], which hands each
 * event (by its name) and its parameters to the app's tracker.
 */
object TrackingEvents {
    var listener: ((Enum<*>, Bundle?) -> Unit)? = null
}
