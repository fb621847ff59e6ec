/*
 * Builds parametric transfer parameters whose last argument is the exponent;
 * FcmChannelHelper.createRgb consumes them.
 */
package app.platform;

import android.graphics.ColorSpace;

public final class TransferParametersFactory {
    public static ColorSpace.Rgb.TransferParameters create(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }
}
