package app.data.repository

import android.os.Bundle
import com.belmenix.app.entities.domain.FirebaseProperty

/**
 * Sends analytics events: named events with their parameters, Huawei events, user properties and
 * the Adjust events of a login or a registration.
 */
interface LoginTracker {
    fun trackFirebaseEvent(data: Bundle?, eventName: String)
    fun logHuaweiEvent(data: Bundle?, eventId: String)
    fun setFirebaseProperty(prop: FirebaseProperty)
    fun track(evt: LoginSource)

    /**
     * Where a tracked login came from.
     */
    enum class LoginSource {
        Register,
        Login
    }
}
