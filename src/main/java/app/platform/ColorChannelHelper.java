/*
 * Reads a color space's lower bound for component 0, and creates a notification channel with a
 * fixed id and a caller-given name.
 */
package app.platform;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;

public final class ColorChannelHelper {
    public static float minValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    // importance 3 is the default importance
    public static NotificationChannel createDefaultChannel(String name) {
        return new NotificationChannel("com_appboy_default_notification_channel", name, 3);
    }
}
