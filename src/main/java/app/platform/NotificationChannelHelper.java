/*
 * Works with fixed notification channel ids: two methods look up channels by the fallback and
 * availability ids that FcmChannelHelper and GmsChannelHelper create, and one assigns a
 * notification to the push channel id from HwChannelHelper. It also has an empty noOp and a
 * clip-out for an integer rectangle.
 */
package app.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class NotificationChannelHelper {
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void noOp() {
    }

    public static void setHwPushChannel(Notification.Builder builder) {
        builder.setChannelId("HwPushChannelID");
    }

    public static void clipOutRect(Canvas canvas, Rect rect) {
        canvas.clipOutRect(rect);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }
}
