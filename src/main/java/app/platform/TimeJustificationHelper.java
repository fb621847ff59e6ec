/*
 * Moves a date-time to the first day of its month, keeping its time and zone, and sets a text
 * layout's justification mode.
 */
package app.platform;

import android.text.StaticLayout;

import java.time.ZonedDateTime;

public final class TimeJustificationHelper {
    public static ZonedDateTime firstDayOfMonth(ZonedDateTime zonedDateTime) {
        return zonedDateTime.withDayOfMonth(1);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}
