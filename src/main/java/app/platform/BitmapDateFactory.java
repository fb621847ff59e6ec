/*
 * Creates a bitmap with an explicit alpha flag and color space and no display metrics, and builds
 * the first day of a month; an invalid month throws.
 */
package app.platform;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import java.time.LocalDate;

public final class BitmapDateFactory {
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static LocalDate firstOfMonth(int year, int month) {
        return LocalDate.of(year, month, 1);
    }
}
