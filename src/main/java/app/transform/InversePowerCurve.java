/*
 * Raises non-negative inputs to the power 1/exponent, which undoes PowerCurve for the same
 * exponent.
 */
package app.transform;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class InversePowerCurve implements DoubleFunction {
    public final double exponent;

    public InversePowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double value) {
        if (value < 0.0d) {
            // Negative inputs become 0. With exponent 2, 9 maps to 3 and -4 maps to 0.
            value = 0.0d;
        }
        return Math.pow(value, 1.0d / exponent);
    }
}
