/*
 * Creates a notification channel with a fixed availability id and a caller-given name.
 */
package app.platform;

import android.app.NotificationChannel;

public final class GmsChannelHelper {
    // importance 4 is high importance
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }
}
