/*
 * Looks up the channel under the fixed id that ColorChannelHelper creates, and returns null when
 * no such channel has been created.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class DefaultChannelHelper {
    public static NotificationChannel getDefaultChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com_appboy_default_notification_channel");
    }
}
