/*
 * Builds an RGB color space from custom OETF and EOTF curves wrapped by the two operator adapters,
 * with a component range, and returns the UTC zone.
 */
package app.platform;

import android.graphics.ColorSpace;

import java.time.ZoneId;

public final class RgbColorSpaceFactory {
    public static ColorSpace.Rgb create(String str, float[] primaries, float[] whitePoint, DoubleOperatorAdapter oetf, DoubleOperatorAdapterB eotf, float min, float max) {
        return new ColorSpace.Rgb(str, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static ZoneId utcZone() {
        return ZoneId.of("UTC");
    }
}
