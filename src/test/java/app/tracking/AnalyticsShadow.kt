package app.tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Firebase Analytics as the app calls it: records the events logged and whether collection is on. */
@Implements(FirebaseAnalytics::class)
class AnalyticsShadow {

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name
    }

    @Implementation
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collecting = enabled
    }

    companion object {
        val events = mutableListOf<String>()
        var collecting = false
    }
}
