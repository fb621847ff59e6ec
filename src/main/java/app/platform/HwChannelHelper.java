/*
 * Creates a notification channel under a fixed push id, returns a locale's date pattern for a
 * given style and chronology, and has an empty noOp.
 */
package app.platform;

import android.app.NotificationChannel;

import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public final class HwChannelHelper {
    public static NotificationChannel createHwPushChannel(String name) {
        return new NotificationChannel("HwPushChannelID", name, 3);
    }

    // date-only pattern: no time style is passed
    public static String localizedDatePattern(FormatStyle style, Chronology chronology, Locale locale) {
        // The time style is already null, so a null date style makes this call throw
        // IllegalArgumentException.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(style, null, chronology, locale);
    }

    public static void noOp() {
    }
}
