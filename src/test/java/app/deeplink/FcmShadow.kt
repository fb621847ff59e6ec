package app.deeplink

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Firebase Cloud Messaging on a device with Play services: asked for its token, it gives this device's. */
@Implements(FirebaseMessaging::class)
class FcmShadow {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        const val TOKEN = "fcm-device-token-7"
    }
}
