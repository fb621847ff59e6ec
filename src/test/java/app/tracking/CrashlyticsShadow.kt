package app.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Crashlytics as the app calls it: records the reported exceptions and whether collection is on. */
@Implements(FirebaseCrashlytics::class)
class CrashlyticsShadow {

    @Implementation
    fun recordException(throwable: Throwable) {
        reported += throwable
    }

    @Implementation
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collecting = enabled
    }

    companion object {
        val reported = mutableListOf<Throwable>()
        var collecting = false
    }
}
