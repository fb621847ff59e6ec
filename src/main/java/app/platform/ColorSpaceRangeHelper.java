/*
 * Reads a color space's upper bound for component 0; noOp does nothing.
 */
package app.platform;

import android.graphics.ColorSpace;

public final class ColorSpaceRangeHelper {
    public static float maxValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }

    public static void noOp() {
    }
}
