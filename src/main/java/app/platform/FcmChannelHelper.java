/*
 * Creates a notification channel with a fixed fallback id and a caller-given name, and builds an
 * RGB color space from its primaries, white point and parametric transfer parameters.
 */
package app.platform;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;

public final class FcmChannelHelper {
    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static ColorSpace.Rgb createRgb(String str, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters parameters) {
        return new ColorSpace.Rgb(str, primaries, whitePoint, parameters);
    }
}
